/*
 * Walks the region picker. The province list, opened with request code 213, shows two rows.
 * Choosing row 1 opens the city list for that province. Choosing a city finishes both screens,
 * passing back the province name and the city object. Results are not passed between activities
 * automatically in this setup. So the test launches the city screen from the recorded intent and
 * hands its result to the province screen with receiveResult.
 */
package com.ralnevio.zhihuijia.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.AppTestCase;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.CityActivity;
import com.ralnevio.zhihuijia.activity.ProvinceActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 地区选择：省市数据文件经 BaseApplication.loadProvices 解析，选省再选市，结果带回个人设置 */
public class AreaTest extends AppTestCase {

    @Test
    public void theAreaFileFillsTheProvinceAndCityChoice() throws Exception {
        // 个人设置“所在地区”一项打开省份选择的方式
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProvinceActivity.class);
        // 213 comes back as the province screen's result code, as checked below.
        intent.putExtra("comein", 213);
        ProvinceActivity provinces = launch(ProvinceActivity.class, intent);
        ListView list = (ListView) provinces.findViewById(R.id.provice_list);
        // The test waits until both rows are in the adapter before reading any.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("广东省", row(list, 1));

        // performItemClick with a null view still calls the item listener, here for position 1,
        // the second province.
        list.performItemClick(null, 1, 1);
        Intent cityIntent = shadowOf(provinces).getNextStartedActivityForResult().intent;
        CityActivity cities = launch(CityActivity.class, cityIntent);
        ListView cityList = (ListView) cities.findViewById(R.id.provice_list);
        assertEquals(2, cityList.getAdapter().getCount());
        assertEquals("深圳市", row(cityList, 1));

        cityList.performItemClick(null, 1, 1);
        assertTrue(cities.isFinishing());
        // Delivering the city result by hand is what makes the province screen finish with its own
        // result.
        shadowOf(provinces).receiveResult(cityIntent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertTrue(provinces.isFinishing());
        assertEquals(213, shadowOf(provinces).getResultCode());
        Intent result = shadowOf(provinces).getResultIntent();
        assertEquals("广东省", result.getStringExtra("name"));
        // The city object carries its own id and its parent's id, which matches the chosen
        // province.
        CityBean city = (CityBean) result.getSerializableExtra("CITY_SEL_OBJ");
        assertEquals("深圳市", city.getFullName());
        assertEquals("440300", city.getNid());
        assertEquals("440000", city.getNparentid());
    }

    static String row(ListView list, int position) {
        // Builds the row at position through the adapter and reads its item text view.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_my_listview_item))
                .getText().toString();
    }
}

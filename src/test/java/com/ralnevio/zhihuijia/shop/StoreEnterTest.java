/*
 * Walks from the "我的" tab of the main screen to the store entry form and fills it in. Submitting
 * without a merchant type must toast and send no shoprequest. After choosing takeaway, the request
 * must carry the phone, shopType 1, and a Base64-encoded contact name and address, which decode
 * reverses. Confirming the result dialog must finish the form.
 */
package com.ralnevio.zhihuijia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.util.Base64;
import android.widget.RadioButton;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.MainActivity;
import com.ralnevio.zhihuijia.activity.StoreEnterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

/** “我的”-商家入驻：未选商家类型被拒；填好后提交 shoprequest，确认后关闭 */
public class StoreEnterTest extends ShopCase {

    @Test
    public void aStoreEntryRequestIsSent() throws Exception {
        home(HOME);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.index_bottombar_mine);
        // Settling after switching tabs lets the "mine" page finish showing before its store entry
        // item is clicked.
        settle();
        click(main, R.id.my_store_enter_item);
        StoreEnterActivity enter = next(main, StoreEnterActivity.class);
        type(enter, R.id.name_et, "李四");
        type(enter, R.id.phone_et, "13900139000");
        type(enter, R.id.address_et, "科技路1号");
        type(enter, R.id.enter_introduce_et, "卖水果");
        click(enter, R.id.rtv);
        assertEquals("请选择商家类型!", lastToast());
        assertEquals(0, api.count("shoprequest"));

        ((RadioButton) enter.findViewById(R.id.type_takeaway)).setChecked(true);
        api.register("shoprequest", "");
        click(enter, R.id.rtv);
        params(waitForRequest("shoprequest"), "telephone", "13900139000", "shopType", "1");
        // Contact and address travel Base64-encoded, so they are compared after decoding.
        assertEquals("李四", decode(api.last("shoprequest").param("contact")));
        assertEquals("科技路1号", decode(api.last("shoprequest").param("address")));
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.tv_submit).performClick();
        assertTrue(enter.isFinishing());
    }

    /**
     * Decodes with Base64.DEFAULT and reads the bytes as UTF-8, so Chinese text compares equal to
     * the typed value.
     */
    static String decode(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}

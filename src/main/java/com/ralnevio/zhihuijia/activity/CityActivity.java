/*
 * Lets the user pick a city from a list passed in the starting intent and reports the choice back
 * to the caller. The entry code read from the extras decides what a tap does. For 212 and 213, and
 * for 214 when AppConfig.shareId is 61, it finishes at once with the city. Otherwise, for 214, it
 * opens DistrictActivity with that city's districts and waits. When the district screen returns
 * with any result code except 100, the district and the city are packed together and returned
 * under this screen's own entry code.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.CityAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.data.CityBean;
import com.ralnevio.zhihuijia.location.AppConfig;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

import java.io.Serializable;
import java.util.List;

public class CityActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private List<CityBean> mCityList;
    public final static String DATA_LIST = "list_values";
    public final static String CITY_SEL_OBJ = "CITY_SEL_OBJ";
    public static final String COME_IN_FLAG="come_flag";
    /**
     * Entry code read from COME_IN_FLAG. It selects the branch in onItemClick and becomes the
     * result code passed back from onActivityResult.
     */
    public int code = 0;
    private CityAdapter mCityAdapter;


    private ListView mCityListView;
    /**
     * Last tapped city, kept so onActivityResult can add it to the district screen's result.
     */
    private CityBean selCityBean;

    private void initTitleBar() {
        TitleBarFactory.createTitleBar(this.mActivity, getString(R.string.title_city_select)).setBackListener(new CityBackClickListener(this));
    }

    private void initView() {

        mCityListView = (ListView) this.findViewById(R.id.provice_list);
        mCityAdapter = new CityAdapter(this, mCityList);
        mCityListView.setAdapter(mCityAdapter);
        mCityListView.setOnItemClickListener(this);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_provice_select);
    }
    /**
     * 返回上一级界面
     */
    final void returnBack() {
        // Result code 100 marks a return without a selection, and onActivityResult here treats a
        // 100 from the district screen the same way.
        this.setResult(100);
        finish();
        System.gc();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData() {
        super.initData();
        // Extras must be present and must hold the list before initView builds the adapter from
        // it. A missing COME_IN_FLAG reads as 0, which matches no case in onItemClick, so a tap
        // then only records the selection.
        mCityList = (List<CityBean>) getIntent().getExtras().getSerializable(DATA_LIST);
        code=getIntent().getExtras().getInt(COME_IN_FLAG);
            }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: the district screen entered with 214 returns 213 on a tap, so this screen
        // finishes with its own code 214, carrying both selections.
        if (resultCode != 100) {
            Bundle b = data.getExtras();
            b.putSerializable(DistrictActivity.DISTRICT_SEL_OBJ, b.getSerializable(DistrictActivity.DISTRICT_SEL_OBJ));
            b.putSerializable(CITY_SEL_OBJ, selCityBean);
            data.putExtras(b);
            this.setResult(code, data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        returnBack();
        super.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mCityList directly because the adapter was built from the same
        // list.
        selCityBean = mCityList.get(position);
        Intent intent;
        Bundle bundle;
        switch (code) {
            case 212:
                intent = new Intent(this, ProvinceActivity.class);
                bundle = new Bundle();
                bundle.putSerializable(CITY_SEL_OBJ, selCityBean);
                intent.putExtras(bundle);
                setResult(212, intent);
                finish();
                break;

            case 213:
                intent = new Intent(this, ProvinceActivity.class);
                bundle = new Bundle();
                bundle.putSerializable(CITY_SEL_OBJ, selCityBean);
                intent.putExtras(bundle);
                setResult(213, intent);
                finish();
                break;

            case 214:
                // With shareId 61 the district step is skipped and the city alone is returned.
                if (AppConfig.shareId == 61) {
                    intent = new Intent(this, ProvinceActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable(CITY_SEL_OBJ, selCityBean);
                    intent.putExtras(bundle);
                    setResult(214, intent);
                    finish();
                } else {
                    // 跳转下一级
                    intent = new Intent(this, DistrictActivity.class);
                    // 将数据放入bundle，传递给下一级
                    bundle = new Bundle();
                    bundle.putSerializable(DATA_LIST,
                            (Serializable) selCityBean.getDistrictList());
                    // On a tap the district screen maps 214 to result code 213, which is not 100,
                    // so onActivityResult here completes the selection.
                    bundle.putInt(COME_IN_FLAG,214);
                    // 放入intent中
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 214);
                }

                break;



        }

    }


}

/*
 * Shows the result of a payment from the order bean passed under SUCCED_DATA, listing its
 * buy_list. The heading becomes a failure message when no entry has a status other than 2. One
 * button opens the records screen and another returns to the main shopping screen, each finishing
 * this one.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.OneShoppingOrderAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingOrderBean;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

public class OneShoppingOrderSuccedActivity extends BaseActivity {

    @BindView(click = true, id = R.id.viewlog_tv)
    private TextView mViewlogTv;
    @BindView(id = R.id.show_attend_list)
    private ListView showAttendList;
    @BindView(click = true, id = R.id.panic_in_tv)
    private TextView panicInTv;
    @BindView(id = R.id.pay_succed_item1)
    private TextView pay_succed_item1;

    private OneShoppingOrderAdapter mBuySuccedAdapter;
    /**
     * Extras key whose value must be a non-null OneShoppingOrderBean with a non-null buy_list.
     */
    public final static String SUCCED_DATA = "succed_data";

    private OneShoppingOrderBean orderSuccedBean;

    @Override
    public void initWidget() {
        super.initWidget();
        TitleBarFactory.createOrderBar(this);
        Bundle succedBundle= getIntent().getExtras();
        orderSuccedBean = (OneShoppingOrderBean) succedBundle.getSerializable(SUCCED_DATA);
        mBuySuccedAdapter = new OneShoppingOrderAdapter(this,orderSuccedBean.buy_list);
        showAttendList.setAdapter(mBuySuccedAdapter);

        // Starts true, so an empty buy_list also shows the failure heading. Any entry whose status
        // is not 2 stops the loop and keeps the default text.
        boolean isAllFailed = true;
        for (int pos = 0 ; pos < orderSuccedBean.buy_list.size(); pos ++ ){
            if ( orderSuccedBean.buy_list.get(pos).status != 2){
                isAllFailed = false;
                break;
            }
        }
        if (isAllFailed){
            pay_succed_item1.setText("参与夺宝失败");
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.oneshop_orderpay_succed);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);

        switch (v.getId()){
            case R.id.viewlog_tv:
                showActivity(OneShoppingOrderSuccedActivity.this,OneShoppingORecordActivity.class);
                finish();
                break;
            case R.id.panic_in_tv:
                Intent mainIntent = new Intent(this,OneShoppingMainActivity.class);
                // CLEAR_TOP closes the activities above an existing main screen instead of
                // stacking a second copy on top.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                finish();
            default:break;
        }
    }
}

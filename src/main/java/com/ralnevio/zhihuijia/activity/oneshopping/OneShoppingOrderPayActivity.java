/*
 * Pays for the cart items passed in the intent extras under PAY_INFO_KEY, using the user's
 * balance. initWidget adds up each item's myCount into payCountMoney, shows the items, registers a
 * local broadcast receiver for the recharge action and then requests the balance. The 5395
 * response stores the balance in countMoney and shows or hides the insufficient-balance layout by
 * comparing it with payCountMoney. Submitting requires the balance box to be checked and runs
 * OneShopPayOrderTask; a successful 5396 response opens the success screen with the returned order
 * bean. removeAllDataCloseActivity unregisters the receiver on back and on destroy.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.MyMoneyRechargeActivity;
import com.ralnevio.zhihuijia.adapter.OneShopMyCartListAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.OneShoppingRequestHelper;
import com.ralnevio.zhihuijia.data.oneshopping.OneShopMyCartListBean;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingOrderBean;
import com.ralnevio.zhihuijia.location.CurrencyLabels;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.IListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OneShoppingOrderPayActivity extends BaseActivity {
    @BindView(id = R.id.onepay_title_bar)
    private RelativeLayout mTitleLay;
    @BindView(id = R.id.buy_shop_info)
    IListView buyShopInfo;
    @BindView(click = true, id = R.id.submit_pay_tv)
    private TextView submitPayTv;
    @BindView(click = true, id = R.id.prepaid_money_tv)
    private TextView prepaidMoneyTv;
    @BindView(id = R.id.currency_tv)
    private TextView currencyTv;
    @BindView(id = R.id.count_money_tv)
    private TextView countMoneyTv;
    @BindView(id = R.id.expand_info_box)
    private CheckBox expandInfoBox;
    @BindView(id = R.id.me_balacne_box)
    private CheckBox meBalacneBox;
    @BindView(id = R.id.buy_number_tv)
    private TextView buyNumberTv;
    @BindView(id = R.id.me_balance_tv)
    private TextView meBalanceTv;
    @BindView(id = R.id.nomoney_show_layout)
    private RelativeLayout nomoneyShowLayout;
    @BindView(id = R.id.balance_layout)
    private RelativeLayout balanceLayout;

    private OneShopMyCartListAdapter mBuyInfoAdapter;
    /**
     * Extras key under which callers must put a serializable list of cart items before starting
     * this activity.
     */
    public static final String PAY_INFO_KEY = "pay_data";

    List<OneShopMyCartListBean> mShopMyCartList;

    private LocalBroadcastManager localBroadcastManager;
    private RechargeBalanceReceiver updateMoneyReceiver;

    /**
     * The account balance, with any fractional part dropped by the int cast when it is parsed.
     */
    private int countMoney = 0;
    /**
     * Sum of myCount over every cart item, computed once in initWidget.
     */
    private int payCountMoney = 0;
    /**
     * Sends a balance request only when a login bean with a non-empty id is stored; otherwise
     * nothing is requested.
     */
    final void queryMyBalanceThread(){
        LoginBean mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean != null && ! TextUtils.isEmpty(mLoginBean.id)) {
            OneShoppingRequestHelper.getMyBalance(this, mLoginBean.id, 0);
        }
    }

    /**
     * With 1 it also opens the cart screen and finishes; with 0 it only cleans up. The fields are
     * nulled so a second call, such as onDestroy after onBackPressed, skips unregistering.
     */
    private void removeAllDataCloseActivity(int closeActivity) {
        if (updateMoneyReceiver == null || localBroadcastManager == null) {
        } else {
            localBroadcastManager.unregisterReceiver(updateMoneyReceiver);
        }
        updateMoneyReceiver = null;
        localBroadcastManager = null;
        if (closeActivity == 1) {
            showActivity(this, OneShoppingShopCartActivity.class);
            finish();
        }
        System.gc();
    }

    @Override
    protected void dispatchNetResponse(String result, int resultType,String msg, Object value) {
        super.dispatchNetResponse(result,resultType,msg,value);
        switch (resultType){
            case 5395:
                if (result.equals("500")){
                    try {
                        // msg is a JSON object whose "msg" field is itself a JSON string holding
                        // "money". For example, money "12.8" gives countMoney 12. With
                        // payCountMoney 15, 12 is less than 15, so the insufficient-balance layout
                        // is shown.
                        String info = new JSONObject(msg).getString("msg");
                        String requests = new JSONObject(info).getString("money");
                        if (! TextUtils.isEmpty(requests)){
                            countMoney = (int)Double.parseDouble(requests);
                            meBalanceTv.setText("(账户余额:" + countMoney + CurrencyLabels.coinLabel + ")");
                            if ( countMoney >= payCountMoney){
                                nomoneyShowLayout.setVisibility(View.GONE);
                            } else {
                                nomoneyShowLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException e){
                        e.printStackTrace();
                    }
                } else {
                    // Any non-success balance response hides the whole balance section.
                    balanceLayout.setVisibility(View.GONE);
                }
                break;
            case 5396:
                // The dialog closes for every 5396 response. A success with a null bean leaves
                // this screen open and shows no message.
                cancelProgressDialog();
                if (result.equals("500")){
                    OneShoppingOrderBean orderSuccedBean = (OneShoppingOrderBean) value;
                    if (orderSuccedBean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(OneShoppingOrderSuccedActivity.SUCCED_DATA, orderSuccedBean);
                        showActivity(OneShoppingOrderPayActivity.this, OneShoppingOrderSuccedActivity.class, bundle);
                        finish();
                    }
                } else {
                    ViewInject.toast("抱歉,支付失败!");
                }
                break;
            default:break;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        TitleBarFactory.createTitleBarWithLayout4(this,mTitleLay, getString(R.string.oneshop_cart_pay_title))
                .setBackListener(new OneShoppingOrderPayBackListener(this));
        Bundle bundle= getIntent().getExtras();
        // getExtras must not be null here, or this line throws.
        mShopMyCartList = (List<OneShopMyCartListBean>) bundle.getSerializable(PAY_INFO_KEY);
        expandInfoBox.setOnCheckedChangeListener(new OneShoppingOrderPayCheckedListener(this));
        String money = String.format(getString(R.string.my_money_nomoeny_ren_info), CurrencyLabels.coinLabel);
        currencyTv.setText(money);
        if ( mShopMyCartList != null && mShopMyCartList.size() > 0){
            buyNumberTv.setText(mShopMyCartList.size() + "件");
            OneShopMyCartListBean cartItemInfo;
            // Totals the price as the sum of each item's myCount. For example, items with 3 and 2
            // give payCountMoney 5.
            for (int pos = 0; pos < mShopMyCartList.size(); pos ++ ){
                cartItemInfo = mShopMyCartList.get(pos);
                payCountMoney += cartItemInfo.myCount;
            }
            countMoneyTv.setText("合计 : " + payCountMoney + CurrencyLabels.coinLabel);
            mBuyInfoAdapter = new OneShopMyCartListAdapter(mContext, mShopMyCartList);
            buyShopInfo.setAdapter(mBuyInfoAdapter);
            // Lists of five items or fewer start expanded. If the box was unchecked, checking it
            // here runs its change listener as a tap would.
            if ( mShopMyCartList.size() <= 5){
                expandInfoBox.setChecked(true);
            }
        }

        // The receiver listens only on the local broadcast manager, for the recharge action string
        // below, and stays registered until removeAllDataCloseActivity.
        updateMoneyReceiver = new RechargeBalanceReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("csl.recharge.money.broadcast");
        localBroadcastManager.registerReceiver(updateMoneyReceiver, filter);

        // Requested last, after payCountMoney is totalled, so the 5395 comparison uses the full
        // price.
        queryMyBalanceThread();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        removeAllDataCloseActivity(1);
    }

    @Override
    protected void onDestroy() {
        removeAllDataCloseActivity(0);
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.oneshop_orderpay_main);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);

        switch (v.getId()){
            case R.id.submit_pay_tv:
                // Payment only proceeds once the balance box is checked; otherwise a toast is
                // shown and nothing is sent.
                if (! meBalacneBox.isChecked()){
                    ViewInject.toast("请选择要支付的余额!");
                    return ;
                }
                new OneShopPayOrderTask(this).execute();
                break;
            case R.id.prepaid_money_tv:
                Bundle bundle = new Bundle();
                bundle.putInt("wherecomein",1);
                // Passes the shortfall as text to the recharge screen. For example, a total of 15
                // and a balance of 12 give "3".
                bundle.putString("oneshop_recharge_moeny",(payCountMoney -countMoney)+"");
                showActivity(OneShoppingOrderPayActivity.this,MyMoneyRechargeActivity.class,bundle);
                break;
            default:break;
        }
    }
}

/*
 * Shows the user's wallet summary: the logged-in user's balance counts are fetched, the totals are
 * filled in, and each record link and the exchange entry is enabled or hidden depending on which
 * amounts are zero. initWidget registers a local broadcast receiver for the recharge action, loads
 * the stored user and sends the counts request. The reply comes back through dispatchNetResponse,
 * which caches the bean and drives every label. Tapping exchange hands the cached bean to the
 * exchange screen; a 1010 result code on return fetches the counts again. onDestroy unregisters
 * the receiver.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.BalanceCountBean;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.MineRemoteRequestHelper;
import com.ralnevio.zhihuijia.location.CurrencyLabels;
import com.ralnevio.zhihuijia.utils.NumberFormatUtils;
import com.ralnevio.zhihuijia.view.RoundProgressBar;

public class MyMoneyActivity extends BaseActivity {

    /**
     * The six fields marked click = true are exactly the views whose ids widgetClick switches on.
     */
    @BindView(click = true, id = R.id.input_iv)
    private TextView inputIv;
    @BindView(click = true, id = R.id.return_iv)
    private ImageView returnIv;
    @BindView(click = true, id = R.id.rlayout_exchange)
    private RelativeLayout exchangeLayout;
    @BindView(click = true, id = R.id.look_consumption_layout)
    private RelativeLayout lookConsumptionLayout;
    @BindView(click = true, id = R.id.look_recharge_layout)
    private RelativeLayout lookRechargeLayout;
    @BindView(click = true, id = R.id.look_redmoeny_layout)
    private RelativeLayout lookRedmoenyLayout;
    @BindView(id = R.id.look_consumption_record)
    private TextView consumptionRecordLook;//查看我的消费记录
    @BindView(id = R.id.look_recharge_record)
    private TextView rechargeRecordLookTv;//查看充值记录
    @BindView(id = R.id.look_redpacket_record)
    private TextView redpacketRecordTv;//查看我的红包记录
    @BindView(id = R.id.exchange_title_tv_lable_iv)
    private TextView exchangeTitleLableTv;//兑换标题
    @BindView(id = R.id.my_recharge_tv)
    private TextView myRechargeTv;//累计充值
    @BindView(id = R.id.my_consumption_tv)
    private TextView myConsumptionTv;//累计消费
    @BindView(id = R.id.my_money_tv)
    private TextView myMoneyTv;//我的红包金额
    @BindView(id = R.id.count_money_tv)
    private TextView countMoneyTv;//我的总金额
    /**
     * Last counts received from the server; it stays null until the first response, and the
     * exchange row does nothing while it is null.
     */
    private BalanceCountBean balanceCountBean;
    private LoginBean mLoginBean;
    /**
     * Reset to 0 each time setRoundProgress starts a new progress run.
     */
    int max = 0;
    @BindView(id = R.id.roundProgressBar)
    RoundProgressBar roundProgressBar;
    /**
     * Both references are kept so onDestroy can unregister the same receiver from the same
     * manager.
     */
    private LocalBroadcastManager localBroadcastManager;
    private RechargeBroadcastReceiver rechargeReceiver;

    /**
     * Sends the request only when a user with a non-empty id is loaded; otherwise nothing is sent
     * and the labels keep their layout values. The reply arrives asynchronously in
     * dispatchNetResponse under status 4868.
     */
    final void getMyBalanceCount() {
        if (mLoginBean != null && !TextUtils.isEmpty(mLoginBean.id)) {
            MineRemoteRequestHelper.getMyBalanceCountThread(this, mLoginBean.id);
        }
    }


    @Override
    public void initWidget() {
        super.initWidget();
        IntentFilter filter = new IntentFilter();
        // The local manager only delivers intents with this exact action string to the receiver,
        // and only those sent within the app's process.
        filter.addAction("csl.recharge.money.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        rechargeReceiver = new RechargeBroadcastReceiver(this);
        localBroadcastManager.registerReceiver(rechargeReceiver, filter);

        // The user must be loaded before getMyBalanceCount runs, because that method checks
        // mLoginBean.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        getMyBalanceCount();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.my_money_main_layout);
    }

    @Override
    protected void onDestroy() {
        // Guarded in case initWidget never registered the receiver; nulling it keeps a second pass
        // from unregistering twice.
        if (localBroadcastManager != null && rechargeReceiver != null) {
            localBroadcastManager.unregisterReceiver(rechargeReceiver);
            rechargeReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            //返回
            case R.id.return_iv:
                finish();
                break;

            //充值
            case R.id.input_iv:
                showActivity(this, MyMoneyRechargeActivity.class);
                break;

            case R.id.rlayout_exchange:
                // Exchange needs the cached counts; the result of request 1010 is handled in
                // onActivityResult.
                if (balanceCountBean != null) {
                    Intent intent = new Intent(this,MyMoneyExchangeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(MyMoneyExchangeActivity.MY_MONEY_DATA,balanceCountBean);
                    intent.putExtras(bundle);
                    startActivityForResult(intent,1010);
                }
                break;

            //我的红包
            case R.id.look_redmoeny_layout:
                showActivity(this, MyRedPacketActivity.class);
                break;

            /**
             * 查看充值记录
             */
            case R.id.look_recharge_layout:
                // Both record rows open WebViewActivity with the user id appended as a query
                // parameter; without a logged-in id the tap does nothing.
                if (mLoginBean != null && !TextUtils.isEmpty(mLoginBean.id)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uri_key", "https://www.mall.example/wweb_8/deposits.php?accid=107&userid=" + mLoginBean.id);
                    bundle.putString("name", getString(R.string.my_money_my_recharge_record_name));
                    showActivity(this, WebViewActivity.class, bundle);
                }
                break;

            /**
             * 查看我的消费记录
             */
            case R.id.look_consumption_layout:
                if (mLoginBean != null && !TextUtils.isEmpty(mLoginBean.id)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uri_key", "https://www.mall.example/wweb_8/consumer_record.php?accid=107&userid=" + mLoginBean.id);
                    bundle.putString("name", getString(R.string.my_money_my_consumption_record_name));
                    showActivity(this, WebViewActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    protected void dispatchNetResponse(String method, int statusCode, String errorMsg, Object data) {
        super.dispatchNetResponse(method, statusCode, errorMsg, data);
        // Only status 4868 is handled here; anything else is left to the base class.
        switch (statusCode) {
            //累计红包信息
            case 4868:
                // The data is cast to BalanceCountBean only when method equals "500"; any other
                // method leaves the screen unchanged.
                if (method.equals("500")) {
                    balanceCountBean = (BalanceCountBean) data;
                    if (balanceCountBean != null) {
                        myMoneyTv.setText(balanceCountBean.lucky_amount + "");
                        setRoundProgress();//设置累计红包比例
                        // For each amount, zero hides its look label and disables its row so no
                        // empty record page can open; for example, deposit_amount 0 disables the
                        // recharge row.
                        if (balanceCountBean.deposit_amount == 0) {//没有充值记录
                            rechargeRecordLookTv.setVisibility(View.GONE);
                            lookRechargeLayout.setEnabled(false);
                        } else {
                            rechargeRecordLookTv.setVisibility(View.VISIBLE);
                            lookRechargeLayout.setEnabled(true);
                        }

                        if (balanceCountBean.lucky_amount == 0) {
                            redpacketRecordTv.setVisibility(View.GONE);
                            lookRedmoenyLayout.setEnabled(false);
                        } else {
                            redpacketRecordTv.setVisibility(View.VISIBLE);
                            lookRedmoenyLayout.setEnabled(true);
                        }

                        if (balanceCountBean.cost_amount == 0) {
                            consumptionRecordLook.setVisibility(View.GONE);
                            lookConsumptionLayout.setEnabled(false);
                        } else {
                            consumptionRecordLook.setVisibility(View.VISIBLE);
                            lookConsumptionLayout.setEnabled(true);
                        }

                        // A zero rate hides the exchange entry. A nonzero rate shows it with a tip
                        // built from the current point and coin labels, and visibility is
                        // recomputed on every response.
                        if(balanceCountBean.exchange_rate==0){
                            exchangeLayout.setVisibility(View.GONE);
                        }else{
                            exchangeTitleLableTv.setText("小提示:" + CurrencyLabels.pointsLabel + "可以与" + CurrencyLabels.coinLabel + "兑换啦!");
                            exchangeLayout.setVisibility(View.VISIBLE);
                        }
                        myRechargeTv.setText(balanceCountBean.deposit_amount + "");
                        myConsumptionTv.setText(balanceCountBean.cost_amount + "");

                        // The balance is concatenated into a string first because
                        // NumberFormatUtils.formatMoney takes text.
                        String moneyBalance=balanceCountBean.balance+"";
                        countMoneyTv.setText(NumberFormatUtils.formatMoney(moneyBalance));
                    }
                }
                break;
        }
    }

    Handler mHandler = new MoneyProgressHandler(this);

    /**
     * Runs on every counts response. It resets max, sets the bar to 10 (100 / 10) and starts a new
     * background thread running ProgressAnimationRunnable with this activity, so each refresh
     * starts its own thread.
     */
    private void setRoundProgress() {
        max = 0;
        roundProgressBar.setProgress(100 / 10);
        new Thread(new ProgressAnimationRunnable(this)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Switches on resultCode, not requestCode; the exchange screen sets 1010 once any exchange
        // response has arrived.
        switch (resultCode){
            //兑换后返回，刷新余额
            case 1010:
                getMyBalanceCount();
                break;
        }
    }
}

/*
 * Lets the user convert points into coins or coins into points. The counts arrive as a serialized
 * BalanceCountBean under MY_MONEY_DATA; initWidget shows holdings and the rate and attaches a
 * listener to the type radio group. Submit checks the input against the rate or the balance, then
 * exchangeThread sends the request. Status 20482 updates the local bean, shows a popup and sets
 * isExchange, so leaving by back or by the return icon sets result 1010 for the caller.
 */
package com.ralnevio.zhihuijia.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.BalanceCountBean;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.MoneyAndJfenBean;
import com.ralnevio.zhihuijia.data.helper.MineRemoteRequestHelper;
import com.ralnevio.zhihuijia.location.CurrencyLabels;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.NumberUtils;

public class MyMoneyExchangeActivity extends BaseActivity {

    @BindView(click = true, id = R.id.return_iv)
    private ImageView returnIv;
    @BindView(click = true, id = R.id.exchange_record_iv)
    private TextView exchangeRecordTv;
    @BindView(id = R.id.money_has_tv)
    private TextView moneyHasTv;//已有现金
    @BindView(id = R.id.jfen_has_tv)
    private TextView jfenHasTv;//已有积分
    @BindView(id = R.id.input_exchange_et)
    private EditText inputExchangeEt;//输入兑换余额
    @BindView(id = R.id.exchange_result_tv)
    private TextView exchangeResultTv;//兑换结果描述
    @BindView(click = true, id = R.id.exchange_submit_tv)
    private TextView exchangeSubmitTv;//确认兑换提交
    @BindView(id = R.id.exchange_type_rg)
    private RadioGroup exchangeTypeRg;//兑换类型Rg
    @BindView(id = R.id.money_to_jfen_rb)
    private RadioButton moneyToJfenRb;//余额转积分
    @BindView(id = R.id.jfen_to_money_rb)
    private RadioButton jfenToMoneyRb;//积分转现金


    private LoginBean mLoginBean;
    private BalanceCountBean balanceCountBean;
    public static final String MY_MONEY_DATA = "money_data";
    /**
     * Starts at 0 to match the points-to-coins button checked in initWidget, and is sent as is
     * with the exchange request.
     */
    int changeType = 0;//0积分换金额  1金额换积分

    /**
     * Becomes true on any exchange response, failures included; after that both exits return
     * result 1010.
     */
    private boolean isExchange = false;


    /**
     * exchangeNum is already converted by widgetClick: the coins to receive for points-to-coins,
     * or the coins to spend for coins-to-points. If no stored user can be loaded, no dialog is
     * shown and nothing is sent.
     */
    private void exchangeThread(int exchangeNum) {
        if (mLoginBean == null) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
        if (mLoginBean != null) {
            showProgressDialog("正在努力为您兑换中...");
            MineRemoteRequestHelper.exchange(this, mLoginBean.id, changeType, exchangeNum);
        }
    }

    /**
     * Both labels are read from CurrencyLabels when the activity is constructed.
     */
    private String jfen = CurrencyLabels.pointsLabel;
    private String gold = CurrencyLabels.coinLabel;

    @Override
    public void initWidget() {
        // The bean is null when the extra is missing, and then neither the holdings nor the rate
        // text is filled.
        balanceCountBean = (BalanceCountBean) getIntent().getSerializableExtra(MY_MONEY_DATA);

        jfenToMoneyRb.setText(jfen + "兑换" + gold);
        moneyToJfenRb.setText(gold + "兑换" + jfen);
        inputExchangeEt.setHint("请输入兑换" + jfen + "/" + gold);
        jfenToMoneyRb.setChecked(true);
        exchangeTypeRg.setOnCheckedChangeListener(new ExchangeTypeCheckedListener(this));

        if (balanceCountBean != null) {
            setMoneyJfenInfo();
            StringBuilder sb = new StringBuilder();
            // For example, a rate of 100 yields text saying 100 points exchange for 1 coin and 1
            // coin for 100 points, using the current labels.
            sb.append(balanceCountBean.exchange_rate).append(jfen + "可兑换1").append(gold).append("; ").append("1" + gold + "也可以兑换")
                    .append(balanceCountBean.exchange_rate).append(jfen);
            exchangeResultTv.setText(sb.toString());
        }

    }

    @Override
    public void onBackPressed() {
        if (isExchange) {
            // The result must be set before super.onBackPressed finishes the activity, or the
            // caller would not see it.
            setResult(1010);
        }
        super.onBackPressed();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_mymoney_exchange_main);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.return_iv:
                if (isExchange) {
                    setResult(1010);
                }
                finish();
                break;

            case R.id.exchange_record_iv:
                showActivity(this, MyMoneyExchangeResultActivity.class);
                break;

            case R.id.exchange_submit_tv:

                String submitExchangeStr = inputExchangeEt.getText().toString().trim();
                if (!TextUtils.isEmpty(submitExchangeStr)) {
                    int submitExchangeNum = 0;
                    int jfenNum = 0;
                    boolean canExchange = false;
                    int inputNum;
                    try {
                        // Decimals, non-digits or values beyond int range show a toast, and break
                        // leaves the switch without sending anything.
                        inputNum = Integer.parseInt(submitExchangeStr);
                    } catch (NumberFormatException e) {
                        ViewInject.toast("请输入正确的兑换数量");
                        break;
                    }
                    if (changeType == 0) {//积分换金额
                        // Points must be a whole multiple of the rate. With rate 100, input 250
                        // leaves 50 and is rejected, while 300 leaves 0 and sends 3 coins.
                        jfenNum = inputNum % balanceCountBean.exchange_rate;
                        if (jfenNum <= 0) {
                            submitExchangeNum = inputNum / balanceCountBean.exchange_rate;
                            canExchange = true;
                        } else {
                            ViewInject.toast("请按兑换规则重新输入要兑换的" + jfen + "," + jfen + "兑换为整数倍进行兑换!");
                        }

                    } else {//金额换积分
                        // The input is a coin count, sent as is and rejected only when it exceeds
                        // the cached balance.
                        submitExchangeNum = inputNum;
                        if (submitExchangeNum > balanceCountBean.balance) {
                            ViewInject.toast("超出兑换范围,您没有那么多" + gold);
                        } else {
                            canExchange = true;
                        }
                    }
                    if (canExchange) {
                        exchangeThread(submitExchangeNum);
                    }
                } else {
                    if (changeType == 0) {
                        ViewInject.toast("请输入要兑换的" + jfen);
                    } else {
                        ViewInject.toast("请输入要兑换的" + gold);
                    }

                }

                break;

        }
    }


    @Override
    protected void dispatchNetResponse(String method, int statusCode, String errorMsg, Object data) {
        super.dispatchNetResponse(method, statusCode, errorMsg, data);
        switch (statusCode) {
            //兑换结果操作
            case 20482:
                // The dialog is dismissed and isExchange set before the method check, so a failed
                // reply also marks the screen as exchanged.
                cancelProgressDialog();
                isExchange = true;
                if (method.equals("500")) {
                    MoneyAndJfenBean moneyAndJfenBean = (MoneyAndJfenBean) data;
                    if (changeType == 0) {//积分兑换金额
                        // Coins gained are the new balance minus the cached one. Points are then
                        // reduced locally by that figure, truncated to int, times the rate; for
                        // example, a balance going from 5 to 8 at rate 100 subtracts 300 points.
                        double moneyQuantity = moneyAndJfenBean.balance - balanceCountBean.balance;
                        balanceCountBean.balance = moneyAndJfenBean.balance;
                        balanceCountBean.points = balanceCountBean.points - ((int) moneyQuantity * balanceCountBean.exchange_rate);//减去多少积分
                        showSuccessPopWindow(NumberUtils.trimTrailingZero(moneyQuantity+""));
                    } else {//金额兑换积分
                        // Points gained are the difference from the cached points, and both fields
                        // are taken from the reply.
                        int jfenQuantity = moneyAndJfenBean.points - balanceCountBean.points;
                        balanceCountBean.points = moneyAndJfenBean.points;
                        balanceCountBean.balance = moneyAndJfenBean.balance;
                        showSuccessPopWindow(jfenQuantity+"");
                    }
                    // The input is reset to a single space rather than to empty text.
                    inputExchangeEt.setText(" ");
                    setMoneyJfenInfo();//兑换成功刷新积分跟现金
                } else {
                    ViewInject.toast("兑换失败,请稍后再试!");
                }
                break;
        }
    }


    /**
     * Builds the two coloured lines with MiscUtils helpers rendered through Html.fromHtml;
     * balanceCountBean must be non-null.
     */
    private void setMoneyJfenInfo(){
        /**
         * 我的积分
         */
        jfenHasTv.setText(Html.fromHtml(MiscUtils.buildColoredText("当前" + jfen + ": ", String.valueOf(balanceCountBean.points), "分", getResources().getColor(R.color.takeaway_coupon_orange))));
        /**
         * 我的已有现金
         */
        moneyHasTv.setText(Html.fromHtml(MiscUtils.buildColoredSuffix("当前" + gold + ": ", NumberUtils.trimTrailingZero(balanceCountBean.balance + ""), getResources().getColor(R.color.order_price))));
    }

    PopupWindow noticePopupWindow;

    private void showSuccessPopWindow(String num) {
        View mContentView = LayoutInflater.from(mContext).inflate(R.layout.coupon_popwindow_success, null);
        //创建并显示popWindow
        noticePopupWindow = new PopupWindow(mContentView, -1, -1);
        noticePopupWindow.setFocusable(true);
        noticePopupWindow.setOutsideTouchable(true);
        noticePopupWindow.update();
        //设置背景
        noticePopupWindow.setBackgroundDrawable(new BitmapDrawable());

        LinearLayout get_coupon_popwidow_layout = (LinearLayout) mContentView.findViewById(R.id.coupon_popwindow_success_ly);

        // The card is 4/5 of the screen width and its height 4/5 of that; for example, 1080 px
        // gives 864 by 691.
        int wdPx = (int) (DensityUtils.getDisplayMetrics(mContext).widthPixels * 4f / 5f);
        get_coupon_popwidow_layout.getLayoutParams().width = wdPx;//宽
        get_coupon_popwidow_layout.getLayoutParams().height = (int) (wdPx * 4f / 5f);//高
        TextView getTv = (TextView) mContentView.findViewById(R.id.get_tv);
        // The wording follows changeType at the moment the popup is shown.
        if (changeType == 0) {
            getTv.setText("您已兑换"+num+gold);
        }else{
            getTv.setText("您已兑换"+num+jfen);
        }
        noticePopupWindow.showAtLocation(get_coupon_popwidow_layout, Gravity.CENTER, 0, 0);
        // NoticePopupDismissRunnable is posted with this activity 1000 ms later on a new Handler.
        new Handler().postDelayed(new NoticePopupDismissRunnable(this), 1000);
    }

}

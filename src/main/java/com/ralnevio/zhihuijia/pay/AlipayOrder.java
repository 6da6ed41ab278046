/*
 * Builds, signs and submits an Alipay order string from merchant keys and order fields passed to a
 * constructor. Each constructor stores its fields and then starts AccountCheckThread on a new
 * thread. pay() checks that partner, private key and seller are set, then builds a quoted
 * key=value order string and RSA-signs it. It URL-encodes only the signature and hands the full
 * string to PayRunnable on another thread. Replies arrive through resultHandler and through
 * uiHandler, an OrderPayHandler on the main looper. handleFindPayFailure and openTakeawayOrders
 * open order screens and finish the current activity.
 */
package com.ralnevio.zhihuijia.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralnevio.zhihuijia.activity.MyOrderActivity;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayOrderListActivity;
import com.ralnevio.zhihuijia.cache.CacheUtils;
import com.ralnevio.zhihuijia.utils.DateUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class AlipayOrder {


    // 商户PID
    private String partner = "";
    // 商户收款账号
    private String sellerId = "";
    // 商户私钥
    private String privateKey = "";

    // 支付宝公钥
    private String publicKey = "";

    // 支付渠道
    int payChannel = 1;
    /**
     * Bound to the main looper, so the messages it handles can touch the activity even when sent
     * from a background thread.
     */
    Handler uiHandler = new OrderPayHandler(this,
            Looper.getMainLooper()
    );

    Activity activity;

    private String subject;

    private String body;

    private String totalFee;

    String orderId;

    String extraInfo;

    private String expireTime;

    /**
     * startSigning runs last, so AccountCheckThread starts only after every field is assigned.
     */
    public AlipayOrder(Activity activity, String partner, String sellerId, String privKey, String pubKey,
                       String subject, String body, String totalFee, String orderId,
                       String extraInfo, int payChannel, String expireTimeLong) {
        this.activity = activity;
        this.partner = partner;
        this.sellerId = sellerId;
        this.privateKey = privKey;
        this.publicKey = pubKey;
        this.subject = subject;
        this.body = body;
        this.totalFee = totalFee;
        this.orderId = orderId;
        this.extraInfo = extraInfo;
        this.payChannel = payChannel;
        this.expireTime = expireTimeLong;

        startSigning();
    }

    public AlipayOrder(Activity activity, String partner, String sellerId, String privKey, String pubKey,
                       String subject, String body, String totalFee, String orderId,
                       String extraInfo, String expireTimeLong) {
        this.activity = activity;
        this.partner = partner;
        this.sellerId = sellerId;
        this.privateKey = privKey;
        this.publicKey = pubKey;
        this.subject = subject;
        this.body = body;
        this.totalFee = totalFee;
        this.orderId = orderId;
        this.extraInfo = extraInfo;
        this.expireTime = expireTimeLong;

        startSigning();
    }

    /**
     * Created lazily by PayRunnable on its own looper thread.
     */
    PayResultHandler resultHandler = null;

    /**
     * 在后台线程中运行 AccountCheckThread
     */
    public void startSigning() {

        AccountCheckThread accountCheckThread = new AccountCheckThread(this );
        new Thread(accountCheckThread).start();
    }

    /**
     * 支付宝支付业务
     */
    public void pay() {

        // If partner, private key or seller is empty, a warning dialog is shown and no payment
        // starts; publicKey is not checked here.
        if (TextUtils.isEmpty(partner) || TextUtils.isEmpty(privateKey)
                || TextUtils.isEmpty(sellerId)) {
            new AlertDialog.Builder(activity)
                    .setTitle("警告")
                    .setMessage("需要配置PARTNER | RSA_PRIVATE| SELLER")
                    .setPositiveButton("确定",
                            new DismissClickListener( this))
                    .show();
            return;
        }
        // Each call also makes a fresh out_trade_no, so repeated calls produce different order
        // strings.
        String orderInfo = buildOrderInfo(subject, body, totalFee);

        // 对订单做RSA 签名
        String sign = sign(orderInfo);
        // If encoding throws, the exception is printed and the signature is used unencoded.
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
                + getSignType();

        PayRunnable payRunnable = new PayRunnable(this, payInfo);

        // 在后台线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 生成外部订单号
     *
     * @return
     */
    public String generateOutTradeNo() {
        // The result is ten MMddHHmmss digits followed by the text of a random int, cut to 15
        // characters. For example, ten digits followed by 987654321 keeps only 98765 of the random
        // part.
        SimpleDateFormat df = new SimpleDateFormat("MMddHHmmss",
                Locale.getDefault());
        Date date = new Date();
        String key = df.format(date);

        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, 15);
        return key;
    }

    /**
     * create the order info. 创建订单信息
     */
    public String buildOrderInfo(String subject, String body, String totalFee) {
        // Every value is wrapped in double quotes and the pairs are joined with &, in the fixed
        // order below.
        StringBuilder orderInfo = new StringBuilder();

        // 签约合作者身份ID
        orderInfo.append("partner=\"").append(partner).append("\"");

        // 签约卖家支付宝账号
        orderInfo.append("&seller_id=\"").append(sellerId).append("\"");

        String randomOutTradeNo = generateOutTradeNo();
        // 商户网站唯一订单号
        orderInfo.append("&out_trade_no=\"").append(randomOutTradeNo).append(
                "\"");

        // 商品名称
        orderInfo.append("&subject=\"").append(subject).append("\"");

        // 商品详情
        orderInfo.append("&body=\"").append(body).append("\"");

        // 商品金额
        orderInfo.append("&total_fee=\"").append(totalFee).append("\"");

        // Channel 4 is reported as channel 1 in the notify path: orderId 88 with channel 2 ends
        // ".../107/88/2", but with channel 4 it ends ".../107/88/1".
        if (payChannel == 4) {
            // 服务器异步通知页面路径
            orderInfo.append("&notify_url=\"").append(
                    "http://pay-notify.example/alipay/notify_url_1city/107/" + orderId + "/1").append("\"");
        } else {
            // 服务器异步通知页面路径
            orderInfo.append("&notify_url=\"").append(
                    "http://pay-notify.example/alipay/notify_url_1city/107/" + orderId + "/" + payChannel).append("\"");
        }

        // 接口名称， 固定值
        orderInfo.append("&service=\"mobile.securitypay.pay\"");

        // 支付类型， 固定值
        orderInfo.append("&payment_type=\"1\"");

        // 参数编码， 固定值
        orderInfo.append("&_input_charset=\"utf-8\"");

        // 未付款交易的超时时间，无法取得时用15m
        if (TextUtils.isEmpty(expireTime)) {
            orderInfo.append("&it_b_pay=\"15m\"");
        } else {
            expireTime = DateUtils.formatTimeout(expireTime);
            if (!TextUtils.isEmpty(expireTime))
                orderInfo.append("&it_b_pay=\"").append(expireTime).append("\"");
            else
                orderInfo.append("&it_b_pay=\"15m\"");
        }

        // 支付成功后跳转地址
        orderInfo.append("&return_url=\"").append("m.alipay.com").append("\"");

        return orderInfo.toString();
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    public String getSignType() {
        // Appended after the signature and not itself signed.
        return "sign_type=\"RSA\"";
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content 待签名订单信息
     */
    public String sign(String content) {
        // Delegates to RsaSigner using the merchant private key.
        return RsaSigner.sign(content, privateKey);
    }

    /**
     * Opens MyOrderActivity with code 1, clearing activities above it, and marks the unpaid-order
     * cache with "-1" before finishing the current screen.
     */
    final void handleFindPayFailure() {

        Intent intent = new Intent(activity, MyOrderActivity.class);
        intent.putExtra("code", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CacheUtils.put("CAHCE_NO_PAY_ORDER_FERESH", "-1");
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Opens the takeaway order list, finishes the current activity and requests garbage
     * collection.
     */
    final void openTakeawayOrders() {
        Intent intent = new Intent(activity, TakeAwayOrderListActivity.class);
        activity.startActivity(intent);
        activity.finish();
        System.gc();
    }
}

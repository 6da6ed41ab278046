/*
 * Checks two payment paths that leave the order unpaid: buying a product now with WeChat, and
 * paying an unpaid order from the list with Stripe. A third test checks the shipping fee in the
 * totals. buyNow logs in, serves the product, picks the second attribute value in the purchase
 * popup and submits. Each test then collects the OrderSubmitActivity with next, registers the
 * responses it needs and reads labels and request parameters. Both payment tests assert that no
 * Upgradeorders request was made.
 */
package com.ralnevio.zhihuijia.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.MyOrderActivity;
import com.ralnevio.zhihuijia.activity.OrderSubmitActivity;
import com.ralnevio.zhihuijia.activity.ProdDetailsActivity;
import com.ralnevio.zhihuijia.activity.StripePayActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 其他支付方式：立即购买用微信（替身：未安装微信，取消支付），未付款订单用 Stripe（替身：不能创建令牌） */
public class PayTest extends OrderTestCase {

    /**
     * Product 21 with price 12, discount price 10 and no shipping fee. Its one attribute has two
     * values, and buyNow picks the second one, id 12.
     */
    static final String PRODUCT = "{\"id\":21,\"name\":\"红富士苹果\",\"shopid\":\"7\",\"shopname\":\"果园\",\"price\":\"12\","
            + "\"discount_price\":\"10\",\"onhand\":50,\"group_buy\":0,\"send_type\":0,\"shipping_fee\":0,\"collect_flag\":\"0\","
            + "\"cart\":0,\"images\":[],\"comments\":[],"
            + "\"attrs\":[{\"id\":\"1\",\"name\":\"重量\",\"sub\":[{\"id\":\"11\",\"name\":\"1斤\"},{\"id\":\"12\",\"name\":\"5斤\"}]}]}";

    /** 登录后打开商品页，立即购买 5斤 */
    ProdDetailsActivity buyNow(String product) throws Exception {
        login(AddressTest.USER);
        api.register("proddetail", product);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProdDetailsActivity.class);
        intent.putExtra(ProdDetailsActivity.PROD_ID_KEY, "21");
        intent.putExtra(ProdDetailsActivity.WHERE_COME_IN, ProdDetailsActivity.NORMAL_COME);
        ProdDetailsActivity prod = launch(ProdDetailsActivity.class, intent);
        waitForRequest("proddetail");
        click(prod, R.id.now_buy_iv);
        // The purchase options appear in the application's latest popup window, which is reached
        // through the Robolectric shadow.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) pop.findViewById(R.id.displayChildViewGroup)).getChildAt(1).performClick();// 5斤
        pop.findViewById(R.id.submit_tv).performClick();
        return prod;
    }

    @Test
    public void buyNowPaidByWeChatStaysUnpaid() throws Exception {
        payments("{\"name\":\"weixin\",\"title\":\"微信支付\",\"config\":{}}");
        ProdDetailsActivity prod = buyNow(PRODUCT);

        // This is registered before the submit screen starts so that its address request finds a
        // response.
        api.register("addresslist", AddressTest.ADDRESSES);
        OrderSubmitActivity submit = next(prod, OrderSubmitActivity.class);
        waitForRequest("addresslist");
        assertEquals("张三", ((TextView) submit.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("重量:5斤 ", ((TextView) submit.findViewById(R.id.shop_attr_info)).getText().toString());

        api.register("AddOrder", "{\"orderid\":\"90\",\"order_money\":\"10\",\"order_status\":1,\"order_time\":\"1700000000\","
                + "\"weixin\":{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}}");
        click(submit, R.id.submit_tv);
        // Only the listed parameters are checked. counts is 1 because buyNow leaves the quantity
        // unchanged.
        params(waitForRequest("AddOrder"), "userid", "9", "goodsid", "21", "counts", "1", "pay_way", "weixin",
                "zipcode", "518000");
        // The chosen attribute value id 12 must appear in the attrs parameter.
        ApiServerAsserts.contains(api.last("AddOrder").param("attrs"), "12");
        assertEquals("您还未安装微信客户端，请先下载安装!", lastToast());

        // 微信回到应用时报告用户取消：订单未付
        BaseResp cancelled = new BaseResp() {
            @Override
            public int getType() {
                return 5;
            }
        };
        // The response given to WXPayEntryActivity sets only its type and errCode.
        cancelled.errCode = -2;
        // Set on WXAPIFactory before the entry screen launches, so the screen reads it when it
        // starts.
        WXAPIFactory.setResp(cancelled);
        launch(WXPayEntryActivity.class);
        assertTrue(lastToast(), lastToast().startsWith("您取消了支付"));
        // The order list is started from the submit screen and opened on code 1.
        Intent orders = shadowOf(submit).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("code", 0));
        assertEquals(0, api.count("Upgradeorders"));
    }

    /** 立即购买（送货上门）：运费计入总价，勾选余额后“还需支付”也含运费 */
    @Test
    public void buyNowCountsTheShippingFeeInWhatIsLeftToPay() throws Exception {
        // Config with an empty payment list and balance_flag 1, which is the setting under which
        // the balance row is clicked below.
        BaseApplication.getInstance().setHomeResult((HomeResultBean) new HomeResultBean().<Object>parser(
                "{\"payment\":[],\"aboutus\":{\"balance_flag\":1},\"index_set_more\":\"0\"}"));
        // Raises shipping_fee to 5, so the total becomes the discount price 10 plus 5, which is
        // 15.
        ProdDetailsActivity prod = buyNow(PRODUCT.replace("\"shipping_fee\":0", "\"shipping_fee\":5"));

        api.register("addresslist", AddressTest.ADDRESSES);
        // The balance is 0.00, so ticking it still leaves the whole 15.0 to pay.
        api.register("mybalance", "{\"money\":\"0.00\"}");
        OrderSubmitActivity submit = next(prod, OrderSubmitActivity.class);
        waitForRequest("mybalance");
        assertEquals("¥15.0(含运费¥5.0)", ((TextView) submit.findViewById(R.id.count_price_tv)).getText().toString());
        click(submit, R.id.rlayout_balance);
        assertEquals("还需支付¥15.0", ((TextView) submit.findViewById(R.id.balance_tv_need)).getText().toString());
    }

    @Test
    public void unpaidOrderPaidByStripeStaysUnpaid() throws Exception {
        // The order below has actual_fee 20, and the Stripe screen shows it as $20.
        payments("{\"name\":\"stripe\",\"title\":\"Stripe\",\"config\":{\"publishable_key\":\"pk_test\"}}");
        // Status code 1 with a single Stripe order, id 95, at list position 0.
        MyOrderActivity my = openOrders(1, "[" + order(95, 0, "stripe", 0) + "]");
        OrderSubmitActivity details = openDetails(my, 0);
        click(details, R.id.submit_tv);
        StripePayActivity stripe = next(details, StripePayActivity.class);
        assertEquals("$20", ((TextView) stripe.findViewById(R.id.stripe_money_tv)).getText().toString());

        type(stripe, R.id.stripe_cardnum_et, "4242424242424242");
        type(stripe, R.id.stripe_month_et, "12");
        type(stripe, R.id.stripe_year_et, "2030");
        type(stripe, R.id.stripe_cvc_et, "123");
        // The toast count is taken before paying so that exactly one new toast can be asserted.
        int toasts = ShadowToast.shownToastCount();
        click(stripe, R.id.submit_tv);
        // The progress dialog is showing right after submit. After settle() it has been dismissed.
        Dialog paying = ShadowDialog.getLatestDialog();
        assertTrue(paying.isShowing());// 正在支付中
        settle();
        assertFalse(paying.isShowing());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());// 支付失败的提示
        // No screen is started and no upgrade request is sent, so the order stays unpaid.
        assertNull(shadowOf(stripe).getNextStartedActivity());
        assertEquals(0, api.count("Upgradeorders"));
    }
}

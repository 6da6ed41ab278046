/*
 * Shared groundwork for the order tests: it builds order JSON, opens the order list from the
 * personal centre through the test API server, and taps into an order's details. launch records
 * each activity controller it builds in mScreens, and closeScreens tears all of them down after
 * every test, newest first. openOrders has to run before list or openDetails, because both of
 * those read the list view of the MyOrderActivity it returns. openDetails then uses next to pick
 * up the OrderSubmitActivity that was started.
 */
package com.ralnevio.zhihuijia.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.ralnevio.zhihuijia.AppTestCase;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.MyOrderActivity;
import com.ralnevio.zhihuijia.activity.OrderSubmitActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** 订单测试的共用部分：订单数据、从个人中心打开我的订单、点开订单详情 */
abstract class OrderTestCase extends AppTestCase {

    /**
     * Controllers in the order they were launched. Only launch adds to this list. JUnit makes a
     * new test instance for each test method, so the list starts empty every time.
     */
    private final List<ActivityController<?>> mScreens = new ArrayList<>();

    /** 记下打开的界面，测试结束时关掉，免得其广播接收者留到下一个测试 */
    @Override
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() drives the activity through create, start and resume, so its views are in place
        // when the test receives it.
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        mScreens.add(screen);
        return screen.get();
    }

    @After
    public void closeScreens() {
        // Walks backwards so that screens opened later are destroyed before the screens that
        // opened them.
        for (int i = mScreens.size() - 1; i >= 0; i--) {
            mScreens.get(i).pause().stop().destroy();
        }
    }

    /** 一张订单；shippingWay 0 送货上门 1 到店自取 */
    static String order(int id, int shippingWay, String payWay, int isCmt) {
        // add_time is the current time in seconds. shipping_way and is_cmt go in unquoted and
        // pay_way goes in quoted. is_cmt is set on the order and on its single line item, which is
        // 2 at 10 each and matches total_fee 20.
        return "{\"orderid\":\"" + id + "\",\"order_no\":\"NO" + id + "\",\"user_id\":\"9\",\"company_id\":\"7\",\"shop_name\":\"果园" + id
                + "\",\"order_status\":2,\"total_fee\":\"20\",\"actual_fee\":\"20\",\"shipping_fee\":\"0\",\"goodscount\":\"1\","
                + "\"add_time\":\"" + System.currentTimeMillis() / 1000 + "\",\"shipping_way\":" + shippingWay + ",\"coupon_id\":\"0\",\"pay_way\":\"" + payWay + "\","
                + "\"consignee\":\"张三\",\"mobile\":\"13800138000\",\"address\":\"科技路1号\",\"remarks\":\"\",\"is_cmt\":" + isCmt + ","
                + "\"express_type\":\"yuantong\",\"express_company\":\"圆通\",\"express_no\":\"YT123\","
                + "\"sub\":[{\"goods_id\":1,\"goods_name\":\"苹果\",\"goods_price\":\"10\",\"goods_number\":\"2\",\"jfcount\":\"0\","
                + "\"subtotal\":\"20\",\"lineid\":\"31\",\"is_cmt\":" + isCmt + ",\"goods_attr\":[]}]}";
    }

    /**
     * Returns a JSON array of count orders with ids 1 to count, each home delivery, alipay and not
     * commented. A count of 0 gives "[]".
     */
    static String orders(int count) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 1; i <= count; i++) {
            sb.append(i > 1 ? "," : "").append(order(i, 0, "alipay", 0));
        }
        return sb.append("]").toString();
    }

    /** 个人中心按订单状态打开我的订单 */
    MyOrderActivity openOrders(int code, String ordersJson) throws Exception {
        login(AddressTest.USER);
        api.register("OrderLists", ordersJson);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class);
        intent.putExtra("isMy", true);
        intent.putExtra("code", code);
        MyOrderActivity my = launch(MyOrderActivity.class, intent);
        // Checks that the list request asked for page 0 with order_status equal to code.
        params(waitForRequest("OrderLists"), "userid", "9", "order_status", "" + code, "page", "0");
        return my;
    }

    static ListView list(Activity activity) {
        ListView list = ((PullToRefreshList) activity.findViewById(R.id.my_order_lv)).getRefreshView();
        // The measure and layout at 480 by 20000 make the list create its row views. Without them
        // getChildAt would have no rows to return.
        list.measure(0, 0);
        list.layout(0, 0, 480, 20000);
        return list;
    }

    /** 点开第 position 张订单的商品，进入订单详情 */
    OrderSubmitActivity openDetails(MyOrderActivity my, int position) {
        // position indexes the rows that list created, so it only works for rows inside that
        // laid-out height.
        ListView goods = (ListView) list(my).getChildAt(position).findViewById(R.id.order_item_lv);
        goods.measure(0, 0);
        goods.layout(0, 0, 480, 2000);
        // Clicking the first goods row of the order opens the detail screen that next collects.
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        return next(my, OrderSubmitActivity.class);
    }

    /** 应用配置里的支付方式（payment 数组的各项） */
    static void payments(String... payment) {
        // The payment array holds the given JSON objects joined by commas. With no arguments it is
        // empty.
        HomeResultBean home = (HomeResultBean) new HomeResultBean().<Object>parser("{\"payment\":["
                + String.join(",", payment) + "],\"aboutus\":{},\"index_set_more\":\"0\"}");
        BaseApplication.getInstance().setHomeResult(home);
    }
}

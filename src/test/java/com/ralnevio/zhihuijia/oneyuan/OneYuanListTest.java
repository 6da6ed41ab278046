/*
 * Checks the one-yuan lists and product detail screens that the home type-10 shortcut leads to,
 * using stubbed replies. The tests check which list and detail requests go out and what the grids,
 * lists and headers show. Countdown cases move time forward with elapse. When a term's countdown
 * ends, the screens send the matching result request and switch the item to its drawn state.
 */
package com.ralnevio.zhihuijia.oneyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingDetailActivity;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingEndActivity;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingMainActivity;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingWinnerRecordActivity;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import org.junit.Test;

/** 一元购：首页进入的商品列表、最新揭晓、商品详情（参与记录、往期揭晓、倒计时揭晓） */
public class OneYuanListTest extends OneYuanTestCase {

    /**
     * Detail template whose %d is filled with the status. Status 0 is used for an open term and 1
     * for one being drawn, and the term is 1 second from its end with 40 of 100 taken.
     */
    static final String DETAIL = "{\"id\":\"5\",\"name\":\"手机\",\"term_id\":\"51\",\"term_no\":\"3\",\"total_count\":100,"
            + "\"actual_count\":40,\"status\":%d,\"left_time\":\"1\",\"image\":[\"http://img.example/a.png\"]}";

    /** "mm分ss秒cc" 折成百分之一秒 */
    static int centis(String shown) {
        // For example "01分40秒00" gives (1 × 60 + 40) × 100 + 0 = 10000 hundredths, which is the
        // 100 seconds of left_time in the main-list test.
        return (Integer.parseInt(shown.substring(0, 2)) * 60 + Integer.parseInt(shown.substring(3, 5))) * 100
                + Integer.parseInt(shown.substring(6, 8));
    }

    @Test
    public void mainListShowsOpenItemsAndCountsDownTheOnesAboutToBeDrawn() throws Exception {
        api.register("oneyuanopenlist", OPEN);
        api.register("oneyuanendlist", "[{\"id\":\"7\",\"name\":\"电视\",\"term_id\":\"71\",\"left_time\":\"100\",\"status\":\"1\"}]");
        OneShoppingMainActivity main = fromHome("{\"type\":\"10\",\"id\":\"\"}", OneShoppingMainActivity.class);
        // The main screen loads the open list by order type 1 and the ended list with from 1, both
        // from page 0.
        params(waitForRequest("oneyuanopenlist"), "order_type", "1", "page", "0");
        params(waitForRequest("oneyuanendlist"), "from", "1", "page", "0");

        GridView open = (GridView) main.findViewById(R.id.one_shopping_main_open_gridview);
        assertEquals(2, open.getAdapter().getCount());
        View phone = item(open, 0);
        assertEquals("手机", text(phone, R.id.open_title));
        assertEquals("60", text(phone, R.id.open_remain_count));

        assertShown(main.findViewById(R.id.one_shopping_main_end_ll));
        GridView end = (GridView) main.findViewById(R.id.one_shopping_main_end_gridview);
        // 倒计时写在列表已显示的那一项上。它走 Robolectric 的时钟；界面启动时时钟会前进几百毫秒，
        // 应答是在启动中还是启动后到达不定，所以起点只看在 100 秒内，走过的时间则精确比对
        int left = centis(text(end.getChildAt(0), R.id.end_time));
        // The countdown starts from at most 10000 hundredths (100 seconds) and must be past 9500
        // once startup time has run.
        assertTrue(left + "", left > 9500 && left <= 10000);
        elapse(30000);
        // Moving the clock 30000 ms must take exactly 3000 hundredths off the shown time.
        assertEquals(left - 3000, centis(text(end.getChildAt(0), R.id.end_time)));

        click(main, R.id.one_shopping_main_fast);
        // The fast tab reloads the open list with order type 3, again from page 0.
        params(waitForCount("oneyuanopenlist", 2), "order_type", "3", "page", "0");
    }

    @Test
    public void detailShowsTheItemItsBuyersAndItsPastTerms() throws Exception {
        api.register("oneyuandetail", String.format(DETAIL, 0));
        api.register("oneyuanbuylist", "[{\"id\":\"90\",\"userid\":\"3\",\"nickname\":\"小李\",\"buy_count\":\"10\","
                + "\"creation_time\":\"1500000000\"},{\"id\":\"89\",\"userid\":\"4\",\"nickname\":\"小赵\",\"buy_count\":\"5\","
                + "\"creation_time\":\"1500000000\"}]");
        OneShoppingDetailActivity detail = fromHome("{\"type\":\"10\",\"id\":\"5\"}", OneShoppingDetailActivity.class);
        // A detail opened from home asks with term_id 0 and userid 0, and the buyer list then uses
        // the term 51 from the detail reply.
        params(waitForRequest("oneyuandetail"), "id", "5", "term_id", "0", "userid", "0");
        params(waitForRequest("oneyuanbuylist"), "prod_id", "5", "term_id", "51", "pre_id", "0");

        ListView list = ((PullToRefreshListView) detail.findViewById(R.id.one_shopping_detail_buyerlist)).getRefreshableView();
        // 库的下拉头、详情头、两条参与记录
        assertEquals(4, list.getAdapter().getCount());
        View header = item(list, 1);
        assertEquals("(第3期)手机", text(header, R.id.one_shopping_detail_title));
        // The remaining count is total minus taken: 100 − 40 = 60.
        assertEquals("剩余60人次", text(header, R.id.one_shopping_detail_remain_count));
        assertEquals("小李", text(item(list, 2), R.id.onshop_buyer_item_nickname));
        // The add-to-cart bar is shown for an open term (status 0).
        assertShown(detail.findViewById(R.id.one_shopping_detail_add_cart_ly));

        api.register("oneyuantermlist", "[{\"term_id\":\"50\",\"term_no\":\"2\",\"nickname\":\"小周\",\"open_number\":\"10000007\","
                + "\"buy_count\":\"30\",\"end_time\":\"2024-05-01 10:00\"}]");
        header.findViewById(R.id.one_shopping_detail_old_ended_ll).performClick();
        OneShoppingWinnerRecordActivity terms = next(detail, OneShoppingWinnerRecordActivity.class);
        // Past terms are requested for the same product starting from pre_term_id 0.
        params(waitForRequest("oneyuantermlist"), "prod_id", "5", "pre_term_id", "0");
        ListView termList = ((PullToRefreshList) terms.findViewById(R.id.one_shopping_winnerrecode_listview)).getRefreshView();
        assertEquals(1, termList.getAdapter().getCount());
        View term = item(termList, 0);
        assertEquals("(第2期)", text(term, R.id.oneshop_winnerrecord_termno));
        assertEquals("中奖号码: 10000007", text(term, R.id.oneshop_winnerrecord_openno));
    }

    @Test
    public void detailBeingDrawnAsksForTheWinnerWhenItsCountdownEnds() throws Exception {
        // Status 1 puts the detail into its being-drawn state with a 1-second countdown.
        api.register("oneyuandetail", String.format(DETAIL, 1));
        api.register("oneyuanbuylist", "[]");
        api.register("oneyuanendrs", "{\"userid\":\"3\",\"nickname\":\"小李\",\"selected_no\":\"10000009\","
                + "\"buy_count\":\"10\",\"end_time\":\"2024-05-02 10:00\"}");
        OneShoppingDetailActivity detail = fromHome("{\"type\":\"10\",\"id\":\"5\"}", OneShoppingDetailActivity.class);
        waitForRequest("oneyuanbuylist");
        ListView list = ((PullToRefreshListView) detail.findViewById(R.id.one_shopping_detail_buyerlist)).getRefreshableView();
        View header = item(list, 1);
        assertShown(header.findViewById(R.id.one_shopping_detail_ending_ll));
        // The result is not asked for while the countdown is still running.
        assertEquals(0, api.count("oneyuanendrs"));

        // Moving the clock 1.1 seconds, past the 1-second left_time, makes the detail ask for the
        // term's result.
        elapse(1100);
        params(waitForRequest("oneyuanendrs"), "prod_id", "5", "term_id", "51");
        // After the result arrives the header swaps from the ending layout to the ended layout
        // with the winner filled in.
        assertShown(header.findViewById(R.id.one_shopping_detail_ended_ll));
        assertEquals("小李", text(header, R.id.one_shopping_detail_ended_winner_name));
        assertEquals("10000009", text(header, R.id.one_shopping_detail_ended_term_no));
    }

    @Test
    public void endedListAsksForTheResultsOfTermsWhoseCountdownEnded() throws Exception {
        api.register("oneyuanopenlist", "[]");
        // The first term (71) is being drawn with 1 second left. The second (81) is already drawn,
        // with status 2 and a winner.
        api.register("oneyuanendlist", "[{\"id\":\"7\",\"name\":\"电视\",\"term_id\":\"71\",\"term_no\":\"4\",\"left_time\":\"1\","
                + "\"status\":\"1\",\"total_count\":\"200\"},{\"id\":\"8\",\"name\":\"冰箱\",\"term_id\":\"81\",\"status\":\"2\","
                + "\"nickname\":\"小周\",\"buy_count\":\"20\",\"end_time\":\"2024-05-01 10:00\"}]");
        OneShoppingMainActivity main = fromHome("{\"type\":\"10\",\"id\":\"\"}", OneShoppingMainActivity.class);
        waitForRequest("oneyuanendlist");
        click(main, R.id.one_shopping_main_look_all_ly);
        OneShoppingEndActivity ended = next(main, OneShoppingEndActivity.class);
        // Opening the full ended page loads the ended list again, this time with from 0.
        params(waitForCount("oneyuanendlist", 2), "from", "0", "page", "0");

        ListView list = ((PullToRefreshList) ended.findViewById(R.id.one_shopping_end_listview)).getRefreshView();
        assertEquals(2, list.getAdapter().getCount());
        View tv = item(list, 0);
        assertEquals("(第4期)电视", text(tv, R.id.end_list_title));
        assertShown(tv.findViewById(R.id.end_list_time_ll));
        assertEquals("小周", text(item(list, 1), R.id.end_list_winner_name));

        api.register("oneyuanendlistrs", "[{\"term_id\":\"71\",\"userid\":\"3\",\"nickname\":\"小李\",\"buy_count\":\"15\","
                + "\"end_time\":\"2024-05-02 10:00\"}]");
        // Time is moved on twice by 1.1 seconds before the batch result request for term 71 is
        // expected.
        elapse(1100);
        elapse(1100);
        params(waitForRequest("oneyuanendlistrs"), "term_id", "71");
        tv = item(list, 0);
        // The row is fetched again after the reply because the list rebuilds its rows; the updated
        // row shows the ended layout with the winner and join count.
        assertShown(tv.findViewById(R.id.end_list_ended_rl));
        assertEquals("小李", text(tv, R.id.end_list_winner_name));
        assertEquals("15", text(tv, R.id.end_list_join_count));
    }
}

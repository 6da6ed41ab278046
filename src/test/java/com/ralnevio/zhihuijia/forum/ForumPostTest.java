/*
 * Drives the detail page of post 5, opened as the plain user by openDetail: reading, liking, the
 * title-bar menu, voting, and signing up for an event. The shared menu helper opens the title
 * bar's "more" popup and clicks an item by position; the report test reuses it. Each test checks
 * both the parameters sent to the stub server and the state of the UI afterwards.
 */
package com.ralnevio.zhihuijia.forum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.ForumDetailActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumHDSignUpActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumJoinUserRecordActivity;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 帖子详情：内容与回复、点赞、收藏、分享、投票、活动报名与报名列表 */
public class ForumPostTest extends ForumTestCase {

    /** 点标题栏“更多”菜单的第 position 项 */
    static void menu(Activity detail, int position) {
        // The "more" menu is a popup window, not a dialog, so its list is found through the
        // application's latest popup.
        clickTitleRight(detail);
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.common_notilte_pop_list);
        // performItemClick needs a row view, and row binds a fresh one for that position.
        list.performItemClick(row(list, position), position, position);
    }

    @Test
    public void detailShowsThePostItsRepliesAndLikes() throws Exception {
        ForumDetailActivity detail = openDetail(detail(1, ""));
        assertEquals("小李", text(detail, R.id.forum_detail_name));
        assertEquals("菜市场搬家了", text(detail, R.id.forum_detail_title));
        ListView replies = (ListView) detail.findViewById(R.id.forum_detail_comment_listview);
        assertEquals(1, replies.getAdapter().getCount());
        assertEquals("知道了", text(row(replies, 0), R.id.forum_comment_item_content));

        api.register("bbsforumgood", "");
        click(detail, R.id.forum_detail_zan_btn);
        params(waitForRequest("bbsforumgood"), "forumid", "5", "userid", "7", "good_flag", "1");
        // The detail has good_count 3, so one like shows 4.
        assertEquals("4", text(detail, R.id.forum_detail_zan_count));

        // 菜单“倒序”：按倒序重新取回复
        api.register("bbsreplylist", "[" + COMMENT + "," + COMMENT.replace("31", "32").replace("知道了", "好的") + "]");
        // Menu item 3 reloads the replies with order_type 0, while openDetail opened the page with
        // 1.
        menu(detail, 3);
        params(waitForRequest("bbsreplylist"), "forumid", "5", "floor", "0", "order_type", "0");
        assertEquals(2, replies.getAdapter().getCount());
    }

    @Test
    public void menuCollectsAndSharesThePost() throws Exception {
        ForumDetailActivity detail = openDetail(detail(1, ""));
        api.register("collection", "");
        menu(detail, 0);
        // The user id goes out as userId here, in a different case from the other requests.
        params(waitForRequest("collection"), "subjectid", "5", "type", "5", "userId", "7");
        assertEquals("收藏成功", lastToast());

        menu(detail, 1);
        // settle lets the share callbacks run before the toast is read.
        settle();
        assertEquals("取消分享！", lastToast()); // 替身里没有分享平台
    }

    @Test
    public void votesOnAVotePost() throws Exception {
        ForumDetailActivity detail = openDetail(detail(2, ",\"vote_type\":0,\"act_flag\":0,\"choice_count\":2,"
                + "\"vote_choices\":[{\"id\":\"61\",\"title\":\"幸福里\",\"count\":4},{\"id\":\"62\",\"title\":\"安康苑\",\"count\":1}]"));
        ListView choices = (ListView) detail.findViewById(R.id.forum_detail_vote_choices_txts);
        assertEquals(2, choices.getAdapter().getCount());

        click(detail, R.id.forum_detail_vote_btn);
        // Voting with no choice selected only shows a toast and sends nothing.
        assertEquals("请选择投票项", lastToast());
        assertEquals(0, api.count("bbsforumvote"));

        // Clicking row 0 selects choice 61, the first entry of vote_choices.
        row(choices, 0).performClick();
        api.register("bbsforumvote", "");
        click(detail, R.id.forum_detail_vote_btn);
        // choiceid is a JSON array of the selected choice ids as strings.
        params(waitForRequest("bbsforumvote"), "forumid", "5", "userid", "7", "choiceid", "[\"61\"]");
        assertEquals("投票成功", lastToast());
        // After a successful vote the button text changes to mark the post as already voted.
        assertEquals("已投", text(detail, R.id.forum_detail_vote_btn));
    }

    @Test
    public void signsUpForAnEventAndListsItsJoiners() throws Exception {
        ForumDetailActivity detail = openDetail(detail(3, ",\"act_flag\":0,\"max_count\":20,\"actual_count\":2,"
                + "\"join_limit\":3,\"act_time\":\"2099-01-01 09:00\",\"address\":\"东山\","
                + "\"join_list\":[{\"userid\":\"11\",\"nickname\":\"小张\"}]"));
        // The join count shows actual_count from the detail.
        assertEquals("2", text(detail, R.id.forum_detail_activity_joincount));

        click(detail, R.id.forum_detail_activity_btn);
        ForumHDSignUpActivity signUp = next(detail, ForumHDSignUpActivity.class);
        type(signUp, R.id.forum_hd_signup_name, "阿明");
        type(signUp, R.id.forum_hd_signup_account, "5");
        click(signUp, R.id.forum_hd_submit_btn);
        // The detail sets join_limit 3, so asking for 5 places is refused with this toast and no
        // request.
        assertEquals("本次活动每人报名参与人数不超过3人", lastToast());
        assertEquals(0, api.count("bbsforumjoin"));

        type(signUp, R.id.forum_hd_signup_account, "2");
        api.register("bbsforumjoin", "");
        click(signUp, R.id.forum_hd_submit_btn);
        // mobile is the logged-in user's number, not a form field, and add_count is the accepted
        // 2.
        params(waitForRequest("bbsforumjoin"), "forumid", "5", "userid", "7", "mobile", "13800138000", "add_count", "2");
        assertEquals("报名成功", lastToast());

        // 报名列表
        api.register("bbsjoinlist", "[{\"userid\":\"11\",\"nickname\":\"小张\",\"join_count\":1,\"mobile\":\"13900000000\"},"
                + "{\"userid\":\"7\",\"nickname\":\"阿明\",\"join_count\":2,\"mobile\":\"13800138000\"}]");
        click(detail, R.id.forum_detail_activity_joincount_more);
        ForumJoinUserRecordActivity joiners = next(detail, ForumJoinUserRecordActivity.class);
        // The joiner list asks for page 0 first.
        params(waitForRequest("bbsjoinlist"), "forumid", "5", "page", "0");
        ListView list = ((PullToRefreshList) joiners.findViewById(R.id.forum_joinuser_recorde_listview)).getRefreshView();
        assertEquals(2, list.getAdapter().getCount());
    }
}

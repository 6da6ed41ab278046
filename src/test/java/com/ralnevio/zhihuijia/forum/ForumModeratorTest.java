/*
 * Tests the moderator flows of the forum by driving real activities under Robolectric, with the
 * stub api server answering each named request. One test takes a user whose moderator request is
 * pending through a refused application and then resubmits it. Another logs in as moderator of
 * board 3, marks a post as digest and as recommended, bans its author and deletes a post, then
 * lifts the ban from the banned list. The third deletes a reply inside a floor. Each step
 * registers the stub answer before the click that sends the request, then waits for that request
 * and checks its parameters.
 */
package com.ralnevio.zhihuijia.forum;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.ForumApplyHostActivity;
import com.ralnevio.zhihuijia.activity.ForumDetailActivity;
import com.ralnevio.zhihuijia.activity.MainActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumBannedListActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumCommentDetailActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumPostMainActivity;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 申请版主（moderatorquery、moderatorrequest）；版主管理版块：加精、推荐、禁言、删帖、删楼中回复与禁言名单 */
public class ForumModeratorTest extends ForumTestCase {

    /**
     * USER with moderator_status changed from -1 to 0. The replace only works while USER contains
     * exactly that substring; if it doesn't, PENDING is the same as USER.
     */
    static final String PENDING = USER.replace("\"moderator_status\":-1", "\"moderator_status\":0");

    @Test
    public void reappliesAfterARefusedRequest() throws Exception {
        MainActivity main = forumTab(PENDING);
        // The query answer carries status 2 and a remark. The drawer reads this as a failed
        // application, and the apply page shows the remark as its failure text.
        api.register("moderatorquery", "{\"status\":2,\"remark\":\"资料不全\",\"realname\":\"王明\","
                + "\"telephone\":\"13800138000\",\"message\":\"热心\",\"type_id\":3}");
        // The back button is looked up under the drawer's parent, so the search is limited to the
        // forum page's own layout.
        View forum = (View) main.findViewById(R.id.forum_new_drawer).getParent();
        forum.findViewById(R.id.layout_back).performClick(); // 打开侧滑菜单
        params(waitForRequest("moderatorquery"), "userid", "7");
        assertEquals("(申请失败...)", text(main, R.id.forum_admin_state));

        click(main, R.id.rlayout_my_admin);
        ForumApplyHostActivity apply = next(main, ForumApplyHostActivity.class);
        assertEquals("资料不全", text(apply, R.id.forum_fail_info));
        assertEquals("王明", text(apply, R.id.forum_apply_host_name));

        // Submitting before a category is chosen must only show a toast; a count of zero proves
        // that no request was sent.
        clickTitleRight(apply);
        assertEquals(apply.getString(R.string.toast_forum_apply_category_null), lastToast());
        assertEquals(0, api.count("moderatorrequest"));

        click(apply, R.id.forum_apply_host_choose_type);
        ListView types = (ListView) inDialog(R.id.lv_select_time);
        // Row 0 of the type dialog is the board titled 生活, whose id 3 is later sent as type_id.
        types.performItemClick(row(types, 0), 0, 0);
        assertEquals("生活", text(apply, R.id.forum_apply_host_type));
        // The answer is registered before the click, because the request goes out as soon as the
        // form passes its checks.
        api.register("moderatorrequest", "");
        clickTitleRight(apply);
        params(waitForRequest("moderatorrequest"), "type_id", "3", "userid", "7", "realname", "王明",
                "telephone", "13800138000", "message", "热心");
        assertEquals("申请提交成功", lastToast());
    }

    @Test
    public void moderatorManagesTheBoardAndItsBannedList() throws Exception {
        MainActivity main = forumTab(MODERATOR);
        api.register("bbsforumlist", posts(post(5, "菜市场搬家了", 1), post(6, "选小区名", 1)));
        click(main, R.id.rlayout_my_admin);
        ForumPostMainActivity board = next(main, ForumPostMainActivity.class);
        // isadmin 1 shows that the board opened from the moderator entry runs in admin mode for
        // board 3.
        params(waitForRequest("bbsforumlist"), "type_id", "3", "isadmin", "1");
        ListView posts = ((PullToRefreshListView) board.findViewById(R.id.post_pull_list)).getRefreshableView();

        api.register("admincfgthread", "");
        // Adapter position 3 is post 5 and position 4 is post 6, because a pull header and two
        // table headers come first (see the count check below). A fresh view is bound for each
        // click.
        posts.getAdapter().getView(3, null, posts).findViewById(R.id.to_digest_tv).performClick();
        confirm();
        params(waitForRequest("admincfgthread"), "userid", "7", "id", "5", "cfg_type", "2", "cfg_flag", "1");
        posts.getAdapter().getView(3, null, posts).findViewById(R.id.to_recommend_tv).performClick();
        confirm();
        // waitForCount with 2 waits for the second admincfgthread call. The first call already
        // satisfied waitForRequest, so waiting for the request again would return too early.
        params(waitForCount("admincfgthread", 2), "id", "5", "cfg_type", "1", "cfg_flag", "1");

        api.register("adminforbid", "{\"count\":1}");
        posts.getAdapter().getView(3, null, posts).findViewById(R.id.to_shutup_tv).performClick();
        confirm();
        params(waitForRequest("adminforbid"), "adminid", "7", "userid", "9", "typeid", "3", "forbid_flag", "1");
        // The banned counter on the board shows the count returned by adminforbid.
        assertEquals("1", text(board, R.id.banned_tv));

        api.register("admindeletethread", "");
        posts.getAdapter().getView(4, null, posts).findViewById(R.id.to_delete_tv).performClick();
        confirm();
        params(waitForRequest("admindeletethread"), "userid", "7", "id", "6", "type", "1");
        // Deleting post 6 drops the adapter from 5 rows to 4.
        assertEquals(4, posts.getAdapter().getCount()); // 下拉头 + 两个表头 + 1 帖

        // 禁言名单：解除禁言
        api.register("bbsforbidlist", "[{\"userid\":\"9\",\"nickname\":\"小李\",\"time\":\"2024-01-02 10:00:00\",\"sex\":1}]");
        // The ban list is opened from the board, so typeid 3 comes from the board that is open.
        click(board, R.id.rlayout_banned);
        ForumBannedListActivity banned = next(board, ForumBannedListActivity.class);
        params(waitForRequest("bbsforbidlist"), "typeid", "3", "page", "0");
        ListView list = ((PullToRefreshList) banned.findViewById(R.id.banned_list_lv)).getRefreshView();
        assertEquals(1, list.getAdapter().getCount());
        // Registering again replaces the earlier answer, so the unban gets count 0. waitForCount 2
        // counts both forbid calls made in this test.
        api.register("adminforbid", "{\"count\":0}");
        row(list, 0).findViewById(R.id.cancel_banned_tv).performClick();
        confirm();
        params(waitForCount("adminforbid", 2), "userid", "9", "typeid", "3", "forbid_flag", "0");
        // The unbanned user is removed from the list locally once the request succeeds.
        assertEquals(0, list.getAdapter().getCount());
    }
    @Test
    public void moderatorDeletesAReplyOnAFloor() throws Exception {
        home();
        login(MODERATOR);
        api.register("bbsforumdetail", detail(1, ""));
        ForumDetailActivity detail = launch(ForumDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ForumDetailActivity.class).putExtra(ForumDetailActivity.KEY_ID, "5").putExtra(ForumDetailActivity.KEY_TYPE_ID, 3));
        waitForRequest("bbsforumdetail");
        api.register("bbsrereplylist", "[{\"id\":\"33\",\"content\":\"广告\",\"nickname\":\"小李\",\"userid\":\"9\","
                + "\"time\":\"2024-01-02 12:00:00\"}]");
        // Clicking the only reply opens its floor page, which loads the replies inside it.
        row((ListView) detail.findViewById(R.id.forum_detail_comment_listview), 0).performClick();
        ForumCommentDetailActivity floor = next(detail, ForumCommentDetailActivity.class);
        waitForRequest("bbsrereplylist");

        // 楼中回复末尾的“删除”
        ListView comments = (ListView) floor.findViewById(R.id.forum_comment_item_comments);
        TextView info = (TextView) comments.getAdapter().getView(0, null, comments).findViewById(R.id.forum_subcomment_item_info);
        Spanned text = (Spanned) info.getText();
        // Collects the clickable spans that overlap the range from the last 删除 to the end of the
        // text. The last of these is taken as the delete link.
        ClickableSpan[] spans = text.getSpans(text.toString().lastIndexOf("删除"), text.length(), ClickableSpan.class);
        api.register("admindeletethread", "");
        spans[spans.length - 1].onClick(info);
        confirm();
        // A moderator's delete of a reply in a floor goes through admindeletethread with type 2.
        // Type 1 is used for whole posts above.
        params(waitForRequest("admindeletethread"), "userid", "7", "id", "33", "type", "2");
        // The ordinary user delete request must not be sent as well.
        assertEquals(0, api.count("deletethread"));
    }
}

/*
 * Opens each of the forum's personal pages from the forum tab, registers a canned reply per API
 * name, and checks the request parameters and list sizes that follow. Posts, votes and events all
 * load through bbsforumlist with bbs_type 0, 2 and 3. The reply tab loads through bbsmyreply with
 * the page's own bbs_type, and collections load through collectionlist with type 5. list and
 * replies unwrap the two kinds of pull-to-refresh widget to their inner ListView.
 */
package com.ralnevio.zhihuijia.forum;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.MainActivity;
import com.ralnevio.zhihuijia.activity.MyForumActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumMyPostActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumMySportActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumMyVoteActivity;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import org.junit.Test;

/** 论坛侧滑菜单里“我的”各页：我的帖子、我的投票、我的活动、我的收藏 */
public class ForumMineTest extends ForumTestCase {

    /**
     * One post carrying one nested reply, served to the reply tab in three tests.
     */
    static final String MY_REPLY = "[{\"forumid\":\"5\",\"title\":\"菜市场搬家了\",\"nickname\":\"小李\",\"userid\":\"9\","
            + "\"creation_time\":\"2024-01-02 10:00:00\",\"replylist\":[{\"replyid\":\"31\",\"content\":\"知道了\","
            + "\"userid\":\"7\",\"nickname\":\"阿明\",\"forumId\":\"5\",\"time\":\"2024-01-02 11:00:00\"}]}]";

    static ListView list(android.app.Activity activity) {
        return ((PullToRefreshList) activity.findViewById(R.id.my_forum_list_lv)).getRefreshView();
    }

    /**
     * The reply tab uses the library's PullToRefreshListView, unlike the other lists.
     */
    static ListView replies(android.app.Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.forum_fragment_myreply_listview)).getRefreshableView();
    }

    @Test
    public void myPostsListsDeletesAndShowsMyReplies() throws Exception {
        MainActivity main = forumTab(USER);
        api.register("bbsforumlist", posts(post(5, "菜市场搬家了", 1), post(6, "选小区名", 1)));
        click(main, R.id.rlayout_my_posts);
        ForumMyPostActivity mine = next(main, ForumMyPostActivity.class);
        // The first load asks for the user's posts with bbs_type 0, starting at page 0.
        params(waitForRequest("bbsforumlist"), "userid", "7", "bbs_type", "0", "page", "0");
        ListView posts = list(mine);
        assertEquals(2, posts.getAdapter().getCount());

        api.register("deletethread", "");
        // Deleting row 0 and confirming in the dialog sends that post's id 5 with type 1, and the
        // row leaves the list.
        row(posts, 0).findViewById(R.id.collect_detele_iv).performClick();
        confirm();
        params(waitForRequest("deletethread"), "userid", "7", "id", "5", "type", "1");
        assertEquals(1, posts.getAdapter().getCount());
        assertEquals(mine.getString(R.string.toast_delete_success), lastToast());

        api.register("bbsmyreply", MY_REPLY);
        click(mine, R.id.rlayout_my_reply);
        params(waitForRequest("bbsmyreply"), "userid", "7", "bbs_type", "1", "page", "0");
        ListView mineReplies = replies(mine);
        assertEquals(2, mineReplies.getAdapter().getCount()); // 下拉头 + 1 帖
    }

    @Test
    public void myVotesListStartedAndJoinedVotes() throws Exception {
        MainActivity main = forumTab(USER);
        api.register("bbsforumlist", posts(post(6, "选小区名", 2)));
        click(main, R.id.rlayout_my_vote);
        ForumMyVoteActivity votes = next(main, ForumMyVoteActivity.class);
        params(waitForRequest("bbsforumlist"), "userid", "7", "bbs_type", "2", "page", "0");
        // The first vote request has no join_flag. Pressing rlayout_my_vote again on the vote page
        // sends a second request with join_flag 1, hence the wait for a count of 2.
        assertEquals(null, api.last("bbsforumlist").param("join_flag"));
        assertEquals(1, list(votes).getAdapter().getCount());

        click(votes, R.id.rlayout_my_vote);
        params(waitForCount("bbsforumlist", 2), "userid", "7", "bbs_type", "2", "join_flag", "1");
        assertEquals(1, list(votes).getAdapter().getCount());

        api.register("bbsmyreply", MY_REPLY);
        click(votes, R.id.rlayout_my_reply);
        // The reply tab keeps the vote page's bbs_type 2.
        params(waitForRequest("bbsmyreply"), "userid", "7", "bbs_type", "2");
    }

    @Test
    public void mySportsListStartedAndJoinedEvents() throws Exception {
        MainActivity main = forumTab(USER);
        api.register("bbsforumlist", posts(post(7, "周末爬山", 3)));
        click(main, R.id.rlayout_my_sport);
        ForumMySportActivity sports = next(main, ForumMySportActivity.class);
        params(waitForRequest("bbsforumlist"), "userid", "7", "bbs_type", "3", "page", "0");
        assertEquals(1, list(sports).getAdapter().getCount());

        // The event page reuses the rlayout_my_vote id for its joined list, again marked by
        // join_flag 1.
        click(sports, R.id.rlayout_my_vote);
        params(waitForCount("bbsforumlist", 2), "userid", "7", "bbs_type", "3", "join_flag", "1");

        api.register("bbsmyreply", MY_REPLY);
        click(sports, R.id.rlayout_my_reply);
        params(waitForRequest("bbsmyreply"), "userid", "7", "bbs_type", "3");
    }

    @Test
    public void collectedPostsListAndDelete() throws Exception {
        MainActivity main = forumTab(USER);
        api.register("collectionlist", posts(post(5, "菜市场搬家了", 1), post(6, "选小区名", 1)));
        click(main, R.id.rlayout_my_collect);
        MyForumActivity collected = next(main, MyForumActivity.class);
        // The collection request spells userId with a capital I, unlike userid on the forum lists,
        // and uses type 5.
        params(waitForRequest("collectionlist"), "userId", "7", "page", "0", "type", "5");
        ListView posts = list(collected);
        assertEquals(2, posts.getAdapter().getCount());

        api.register("deletecollection", "");
        // Deleting row 1 sends subjectid 6 and leaves post 5 as the only row.
        row(posts, 1).findViewById(R.id.collect_detele_iv).performClick();
        confirm();
        params(waitForRequest("deletecollection"), "subjectid", "6", "userId", "7", "type", "5");
        assertEquals(1, posts.getAdapter().getCount());
        assertEquals("内容5", text(row(posts, 0), R.id.describe_tv)); // 删掉的是第二条
    }
}

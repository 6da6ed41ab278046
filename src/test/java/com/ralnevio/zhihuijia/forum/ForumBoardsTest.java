/*
 * Exercises the forum tab and the screens that open boards, using stub bbsindex and bbsforumlist
 * replies. Every test calls home() first. The tests open a screen, wait for its request, check the
 * sent parameters with params, then check row counts and texts. The boards are expected in this
 * order: position 0 is type id 3, titled 生活; position 1 is id 4, shown as 美食. The last test reads
 * the same category list from the home result.
 */
package com.ralnevio.zhihuijia.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.ForumDetailActivity;
import com.ralnevio.zhihuijia.activity.ForumSortActivity;
import com.ralnevio.zhihuijia.activity.ForumSortListActivity;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumMainAllTypeActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.data.home.AppForumCategoryEntity;
import com.ralnevio.zhihuijia.activity.MainActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumPostMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;

/** 论坛页（bbsindex）、全部分类与版块列表，版块帖子列表（bbsforumlist） */
public class ForumBoardsTest extends ForumTestCase {

    /** 未登录时标题栏左键不开侧滑菜单，而是去登录 */
    @Test
    public void menuButtonAsksForLoginWhenLoggedOut() throws Exception {
        home();
        // Clearing the user store logs the user out before the main screen opens.
        BaseApplication.getInstance().getUserPreference(BaseApplication.getInstance()).clear();
        api.register("bbsindex", "{\"topbbs\":[],\"bbslist\":[]}");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.index_bottombar_bbs);
        waitForRequest("bbsindex");
        // The drawer's parent is the forum page. Its layout_back is the title bar's left button.
        View forum = (View) main.findViewById(R.id.forum_new_drawer).getParent();
        forum.findViewById(R.id.layout_back).performClick();
        started(main, LoginActivity.class);
        // The left button led to login, so the drawer stays closed.
        assertFalse(((net.simonvt.menudrawer.MenuDrawer) main.findViewById(R.id.forum_new_drawer)).isMenuVisible()); // 菜单未打开
    }

    @Test
    public void forumTabShowsTheIndexAndOpensABoard() throws Exception {
        home();
        // One sticky post for the top bar and two posts for the list.
        api.register("bbsindex", "{\"topbbs\":[{\"id\":\"8\",\"title\":\"社区公告\"}],\"bbslist\":"
                + posts(post(1, "周末爬山", 1), post(2, "选小区名", 2)) + "}");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.index_bottombar_bbs);
        // The forum tab asks for bbsindex with newbbs=1.
        params(waitForRequest("bbsindex"), "newbbs", "1");

        ListView list = ((PullToRefreshListView) main.findViewById(R.id.post_pull_list)).getRefreshableView();
        assertEquals(4, list.getAdapter().getCount()); // 下拉头 + 表头 + 2 帖
        assertEquals("社区公告", text(main.findViewById(R.id.llayout_stick), R.id.forum_stick_tv));
        ListView boards = (ListView) main.findViewById(R.id.hot_rem_lv);
        assertEquals(2, boards.getAdapter().getCount());

        // 点版块进入帖子列表
        api.register("bbsforumlist", posts(post(5, "菜市场搬家了", 1)));
        // Position 0 is the first board, type id 3, whose screen shows the title 生活.
        boards.performItemClick(row(boards, 0), 0, 0);
        ForumPostMainActivity board = next(main, ForumPostMainActivity.class);
        // A board first opens with order_type 1, page 0 and bbs_type 0.
        params(waitForRequest("bbsforumlist"), "type_id", "3", "order_type", "1", "page", "0", "bbs_type", "0");
        assertEquals("生活", title(board));
        ListView posts = ((PullToRefreshListView) board.findViewById(R.id.post_pull_list)).getRefreshableView();
        assertEquals(4, posts.getAdapter().getCount()); // 下拉头 + 两个表头 + 1 帖
        assertEquals("帖子 12", text(board, R.id.tz_number_tv));

        // 精华帖
        click(board, R.id.rlayout_essence);
        // The essence tab sends a second bbsforumlist with order_type 3 and starts again from page
        // 0.
        params(waitForCount("bbsforumlist", 2), "order_type", "3", "page", "0");

        // 点帖子进入详情
        posts.getAdapter().getView(3, null, posts).findViewById(R.id.llayout_theme).performClick();
        Intent detail = started(board, ForumDetailActivity.class);
        assertEquals("5", detail.getStringExtra(ForumDetailActivity.KEY_ID));
    }

    @Test
    public void allCategoriesPageOpensABoard() throws Exception {
        home();
        ForumMainAllTypeActivity all = launch(ForumMainAllTypeActivity.class);
        ListView boards = (ListView) all.findViewById(R.id.all_type_main_lv);
        assertEquals(2, boards.getAdapter().getCount());
        assertEquals("美食", text(row(boards, 1), R.id.type_title_tv));

        boards.performItemClick(row(boards, 1), 1, 1);
        Intent intent = started(all, ForumPostMainActivity.class);
        // The chosen board's whole category object is passed on; position 1 has id 4.
        assertEquals(4, ((AppForumCategoryEntity) intent.getSerializableExtra(ForumPostMainActivity.FORUM_POST_INTRODUCE)).id);
    }

    @Test
    public void boardListOpensASortedBoard() throws Exception {
        home();
        // Passes the home data's category list as KEY_OBJ. The cast picks the Serializable
        // putExtra overload.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumSortListActivity.class)
                .putExtra(ForumSortListActivity.KEY_OBJ, (Serializable) BaseApplication.getInstance().getHomeResult().getmForumCategory());
        ForumSortListActivity sorts = launch(ForumSortListActivity.class, intent);
        ListView list = (ListView) sorts.findViewById(R.id.forum_sort_list_lv);
        assertEquals(2, list.getAdapter().getCount());

        // The count texts come from this reply: total_count 12 gives 主题 12, total_reply_count 30
        // gives 回复 30, and one adminlist entry gives 版主 1人.
        api.register("bbsforumlist", "[{\"id\":\"5\",\"title\":\"菜市场搬家了\",\"total_count\":\"12\","
                + "\"total_reply_count\":\"30\",\"adminlist\":[{\"userid\":\"7\"}]}]");
        list.performItemClick(row(list, 0), 0, 0);
        ForumSortActivity board = next(sorts, ForumSortActivity.class);
        // This screen also sends isadmin=0 along with the usual board parameters.
        params(waitForRequest("bbsforumlist"), "type_id", "3", "order_type", "1", "page", "0", "isadmin", "0");
        assertEquals("生活", text(board, R.id.forum_sort_title));
        assertEquals("主题 12", text(board, R.id.forum_sort_post_count_sum));
        assertEquals("回复 30", text(board, R.id.forum_sort_comment_count_sum));
        assertEquals("版主 1人", text(board, R.id.forum_sort_admin_record));

        click(board, R.id.forum_sort_rb_middle); // 最热
        // The change of order sends a second request with order_type 2 and the same type id 3.
        params(waitForCount("bbsforumlist", 2), "type_id", "3", "order_type", "2");
    }
}

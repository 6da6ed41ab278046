package com.ralnevio.zhihuijia.forum;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.ForumDetailActivity;
import com.ralnevio.zhihuijia.activity.MainActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumPostMainActivity;

import org.junit.Test;

/** 论坛页（bbsindex）与版块帖子列表（bbsforumlist） */
public class ForumBoardsTest extends ForumTestCase {

    @Test
    public void forumTabShowsTheIndexAndOpensABoard() throws Exception {
        home();
        api.register("bbsindex", "{\"topbbs\":[{\"id\":\"8\",\"title\":\"社区公告\"}],\"bbslist\":"
                + posts(post(1, "周末爬山", 1), post(2, "选小区名", 2)) + "}");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.index_bottombar_bbs);
        params(waitForRequest("bbsindex"), "newbbs", "1");

        ListView list = ((PullToRefreshListView) main.findViewById(R.id.post_pull_list)).getRefreshableView();
        assertEquals(3, list.getAdapter().getCount()); // 表头 + 2 帖
        assertEquals("社区公告", text(main.findViewById(R.id.llayout_stick), R.id.forum_stick_tv));
        ListView boards = (ListView) main.findViewById(R.id.hot_rem_lv);
        assertEquals(2, boards.getAdapter().getCount());

        // 点版块进入帖子列表
        api.register("bbsforumlist", posts(post(5, "菜市场搬家了", 1)));
        boards.performItemClick(row(boards, 0), 0, 0);
        ForumPostMainActivity board = next(main, ForumPostMainActivity.class);
        params(waitForRequest("bbsforumlist"), "type_id", "3", "order_type", "1", "page", "0", "bbs_type", "0");
        assertEquals("生活", title(board));
        ListView posts = ((PullToRefreshListView) board.findViewById(R.id.post_pull_list)).getRefreshableView();
        assertEquals(3, posts.getAdapter().getCount()); // 两个表头 + 1 帖
        assertEquals("帖子 12", text(board, R.id.tz_number_tv));

        // 精华帖
        click(board, R.id.rlayout_essence);
        params(waitForCount("bbsforumlist", 2), "order_type", "3", "page", "0");

        // 点帖子进入详情
        posts.getAdapter().getView(2, null, posts).findViewById(R.id.llayout_theme).performClick();
        Intent detail = started(board, ForumDetailActivity.class);
        assertEquals("5", detail.getStringExtra(ForumDetailActivity.KEY_ID));
    }
}

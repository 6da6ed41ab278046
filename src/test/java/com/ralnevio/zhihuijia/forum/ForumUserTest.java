/*
 * Drives two forum flows against the stubbed API. In the first, a board's post list leads through
 * a click on a post author's nickname to that user's profile page. The profile is loaded by a
 * userinfor request for the clicked user. From there the user's own post list loads through a
 * second bbsforumlist request filtered by that user id. The second test opens the city sport list
 * from the forum tab and checks its default request, which has no act_tag. It then picks a tag
 * from the popup and expects a reload filtered by that tag, with the label updated. Each response
 * is registered on api before the action that sends its request.
 */
package com.ralnevio.zhihuijia.forum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.MainActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumPostMainActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumSelfActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumSportActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumUserAllPostActivity;
import com.ralnevio.zhihuijia.data.home.AppForumCategoryEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 用户的论坛主页（userinfor）与其全部帖子；同城活动列表 */
public class ForumUserTest extends ForumTestCase {

    @Test
    public void userPageShowsTheUserAndAllTheirPosts() throws Exception {
        home();
        login(USER);
        api.register("bbsforumlist", posts(post(5, "菜市场搬家了", 1)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumPostMainActivity.class)
                .putExtra(ForumPostMainActivity.FORUM_POST_INTRODUCE, new Gson().fromJson(BOARD, AppForumCategoryEntity.class));
        ForumPostMainActivity board = launch(ForumPostMainActivity.class, intent);
        waitForRequest("bbsforumlist");
        ListView posts = ((PullToRefreshListView) board.findViewById(R.id.post_pull_list)).getRefreshableView();
        // Builds row 3 straight from the adapter instead of taking a laid-out child, then clicks
        // its nickname view to open the author's page.
        posts.getAdapter().getView(3, null, posts).findViewById(R.id.nick_name_tv).performClick();

        api.register("userinfor", "{\"userid\":\"9\",\"nickname\":\"小李\",\"province\":\"浙江\",\"city\":\"杭州\","
                + "\"isgin\":\"天天开心\",\"bbs\":12,\"last_bbs\":{\"id\":5,\"title\":\"菜市场搬家了\"}}");
        ForumSelfActivity self = next(board, ForumSelfActivity.class);
        // The profile request must carry userid 9, the id the stubbed userinfor response also
        // returns.
        params(waitForRequest("userinfor"), "userid", "9");
        assertEquals("小李", text(self, R.id.self_nickname_tv));
        // Province and city are joined with two spaces.
        assertEquals("浙江  杭州", text(self, R.id.self_address_tv));
        assertEquals("菜市场搬家了", text(self, R.id.self_post_title_tv));
        // The stubbed response has no field for this view, and for it the page shows this text.
        assertEquals("该用户尚未发布", text(self, R.id.used_number_tv));

        // Registered again before the click so the all-posts page gets two posts instead of the
        // board's single one.
        api.register("bbsforumlist", posts(post(5, "菜市场搬家了", 1), post(8, "周末爬山", 3)));
        click(self, R.id.self_post_list_ly);
        ForumUserAllPostActivity all = next(self, ForumUserAllPostActivity.class);
        // The count is 2 because the board's own load was the first bbsforumlist request. The
        // all-posts page must send the second one with this user id, bbs_type 0 and page 0.
        params(waitForCount("bbsforumlist", 2), "userid", "9", "bbs_type", "0", "page", "0");
        ListView list = ((PullToRefreshListView) all.findViewById(R.id.post_pull_list)).getRefreshableView();
        assertEquals(3, list.getAdapter().getCount()); // 下拉头 + 2 帖
    }

    @Test
    public void citySportListsEventsAndFiltersByTag() throws Exception {
        MainActivity main = forumTab(USER);
        api.register("bbsforumlist", posts(post(8, "周末爬山", 3)));
        click(main, R.id.llayout_forum_citysport);
        ForumSportActivity sport = next(main, ForumSportActivity.class);
        // The first sport request uses bbs_type 3 and zero for type_id, ent_type and page.
        params(waitForRequest("bbsforumlist"), "bbs_type", "3", "type_id", "0", "ent_type", "0", "page", "0");
        assertEquals(null, api.last("bbsforumlist").param("act_tag"));
        ListView list = ((PullToRefreshListView) sport.findViewById(R.id.sport_pull_list)).getRefreshableView();
        assertEquals(2, list.getAdapter().getCount()); // 下拉头 + 1 帖

        click(sport, R.id.sport_lable_tv);
        ListView tags = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.item_list);
        // Picking row 2 of the tag popup must send act_tag 22 and change the label text.
        tags.performItemClick(row(tags, 2), 2, 2);
        // The count is 2 since the initial list load was the first request; after choosing a tag
        // the page is back at 0.
        params(waitForCount("bbsforumlist", 2), "act_tag", "22", "bbs_type", "3", "page", "0");
        assertEquals("亲子", text(sport, R.id.sport_lable_tv));
    }
}

/*
 * Opens the collection page from the mine tab after login. It checks that the goods list loads
 * with type 1 and that the forum tab reloads with type 5, then deletes the first entry of each by
 * long press and the dialog's yes button.
 */
package com.ralnevio.zhihuijia.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.account.MineCase;
import com.ralnevio.zhihuijia.activity.MineCollectActivity;
import com.ralnevio.zhihuijia.stubs.ApiServer;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 我的收藏：商品与帖子收藏列表，长按取消收藏 */
public class CollectTest extends MineCase {

    /**
     * Two goods entries with ids 31 and 32.
     */
    static final String GOODS = "[{\"id\":\"31\",\"name\":\"有机大米\",\"price\":\"39.9\",\"image\":\"http://img.example/1.jpg\"},"
            + "{\"id\":\"32\",\"name\":\"土鸡蛋\",\"price\":\"18\",\"image\":\"http://img.example/2.jpg\"}]";

    /** 登录后从“我的”打开收藏（先显示商品收藏） */
    MineCollectActivity openCollect() throws Exception {
        login(USER);
        api.register("collectionlist", GOODS);
        // Registered up front so both tests can delete.
        api.register("deletecollection", "");
        return openFromMine(mineTab(), R.id.my_collect_item, MineCollectActivity.class);
    }

    @Test
    public void listsTheCollectedGoodsAndDeletesOne() throws Exception {
        MineCollectActivity collect = openCollect();
        ApiServer.Request sent = waitForRequest("collectionlist");
        assertEquals("1", sent.param("type"));
        assertEquals("7", sent.param("userId"));
        ListView list = ((PullToRefreshList) collect.findViewById(R.id.collect_list)).getRefreshView();
        assertEquals(2, list.getAdapter().getCount());

        // The long press is invoked with a null view, so position 0 alone selects id 31 for
        // deletion.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals("31", waitForRequest("deletecollection").param("subjectid"));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(str(R.string.toast_collect_delete_success), lastToast());
    }

    /**
     * Two posts whose ids are JSON numbers rather than strings, both with type_id 3.
     */
    static final String POSTS = "[{\"id\":41,\"type_id\":3,\"title\":\"菜市场搬家了\",\"content\":\"新地址在东街\","
            + "\"userid\":\"9\",\"nickname\":\"小李\",\"creation_time\":\"2024-01-02 10:00:00\"},"
            + "{\"id\":42,\"type_id\":3,\"title\":\"周末义诊\",\"content\":\"社区医院\","
            + "\"userid\":\"9\",\"nickname\":\"小李\",\"creation_time\":\"2024-01-03 10:00:00\"}]";

    @Test
    public void listsTheCollectedPostsAndDeletesOne() throws Exception {
        MineCollectActivity collect = openCollect();
        waitForRequest("collectionlist");
        // Registered only after the first request, so the goods list still gets GOODS and the
        // second collectionlist request gets POSTS.
        api.register("collectionlist", POSTS);
        click(collect, R.id.myFavoriteForum);
        assertEquals("5", waitForCount("collectionlist", 2).param("type"));
        // The posts list is looked up inside the fragment now in collect_item_list rather than
        // across the whole activity.
        View tab = collect.getSupportFragmentManager().findFragmentById(R.id.collect_item_list).getView();
        ListView list = ((PullToRefreshList) tab.findViewById(R.id.collect_list)).getRefreshView();
        assertEquals(2, list.getAdapter().getCount());

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals("41", waitForRequest("deletecollection").param("subjectid"));
        assertEquals(1, list.getAdapter().getCount());
    }
}

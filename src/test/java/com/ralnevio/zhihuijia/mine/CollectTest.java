/*
 * Opens My Collection for USER, checks the goods list request and its two rows, then long-presses
 * the first item and confirms the deletion. Replies for both collectionlist and deletecollection
 * are registered before the screen opens, so the delete needs no further setup.
 */
package com.ralnevio.zhihuijia.mine;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.account.MineCase;
import com.ralnevio.zhihuijia.activity.MineCollectActivity;
import com.ralnevio.zhihuijia.stubs.ApiServer;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 我的收藏：商品收藏列表，长按取消收藏 */
public class CollectTest extends MineCase {

    /**
     * Two goods; the first, id 31, is the one the long press deletes.
     */
    static final String GOODS = "[{\"id\":\"31\",\"name\":\"有机大米\",\"price\":\"39.9\",\"image\":\"http://img.example/1.jpg\"},"
            + "{\"id\":\"32\",\"name\":\"土鸡蛋\",\"price\":\"18\",\"image\":\"http://img.example/2.jpg\"}]";

    @Test
    public void listsTheCollectedGoodsAndDeletesOne() throws Exception {
        login(USER);
        api.register("collectionlist", GOODS);
        api.register("deletecollection", "");
        MineCollectActivity collect = openFromMine(mineTab(), R.id.my_collect_item, MineCollectActivity.class);
        ApiServer.Request sent = waitForRequest("collectionlist");
        assertEquals("1", sent.param("type"));
        // The key here is userId in camel case, where other endpoints use userid; USER's id is 7.
        assertEquals("7", sent.param("userId"));
        ListView list = ((PullToRefreshList) collect.findViewById(R.id.collect_list)).getRefreshView();
        assertEquals(2, list.getAdapter().getCount());

        // Calls the long-click listener directly for position 0, the goods with id 31, passing a
        // null view.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // Confirms with the dialog's yes button, which sends deletecollection.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals("31", waitForRequest("deletecollection").param("subjectid"));
        // The row is removed from the adapter without reloading the list.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(str(R.string.toast_collect_delete_success), lastToast());
    }
}

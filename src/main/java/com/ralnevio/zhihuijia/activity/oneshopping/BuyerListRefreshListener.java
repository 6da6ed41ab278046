/*
 * Loads more buyers when the detail screen's buyer list is pulled, paging by the id of the last
 * buyer already held by the adapter. With no buyers loaded there is no id to page from, so the
 * refresh animation is simply ended.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.widget.ListView;

import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingBuyerBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BuyerListRefreshListener implements  PullToRefreshBase.OnRefreshListener<ListView>  {
    final OneShoppingDetailActivity activity;

    BuyerListRefreshListener(OneShoppingDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The last entry's id is what gets passed on; e.g. buyers with ids 9, 8, 7 in the adapter
        // send 7 to getOneShoppingBuyList.
        if (!activity.buerListAdapter.getBuyers().isEmpty()) {
            OneShoppingBuyerBean buyerBean = activity.buerListAdapter.getBuyers().get(activity.buerListAdapter.getBuyers().size() - 1);
            activity.getOneShoppingBuyList(buyerBean.getId());
        } else {
            activity.buyerListView.onRefreshComplete();
        }
    }
}

/*
 * When the goods list asks for more rows, this has the fragment fetch the next batch through
 * getGoodListData.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.view.listview.LoadMoreListener;

/**
 * desc: 加载更多
 */
class CollectGoodsLoadMoreListener implements LoadMoreListener {

    private final CollectGoodsFragment fragment;

    CollectGoodsLoadMoreListener(CollectGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.getGoodListData();
    }
}

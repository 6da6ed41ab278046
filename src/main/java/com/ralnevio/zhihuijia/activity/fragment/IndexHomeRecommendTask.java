/*
 * Applies one page of recommended products to the home fragment: a null or empty list changes
 * nothing; otherwise the page number advances, load-more is enabled only for full pages, and the
 * products are shown.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import java.util.List;

/**
 * desc: 推荐数据
 */
class IndexHomeRecommendTask implements Runnable {

    private final IndexHomeFragment fragment;
    private final Object data;

    IndexHomeRecommendTask(IndexHomeFragment fragment, Object data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        List all = (List) data;
        if (all == null || all.size() <= 0) {
            return;
        }
        if (all.size() > 0) {
            fragment.mPageNo++;
        }
        // A page of 10 or more items counts as full; e.g. 7 items set isLoadMore to false, while
        // 10 set it to true.
        if (all.size() >= 10) {
            fragment.isLoadMore = true;
        } else {
            fragment.isLoadMore = false;
        }
        fragment.mRecommed_item.setProducts(all);

    }
}

/*
 * Opens NewsdetailsActivity for whichever news item the flipping sample view shows, passing its id
 * as a string extra.
 */
package com.ralnevio.zhihuijia.activity.item.home;

import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.activity.NewsdetailsActivity;

class NewsDetailClickListener implements View.OnClickListener {
    final HomeActivity_MenuItem item;

    NewsDetailClickListener(HomeActivity_MenuItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(item.mContext, NewsdetailsActivity.class);
        // Clicks do nothing without a fragment or while it reports no network.
        if (item.mBaseFragment != null && item.mBaseFragment.isNetwork()) {
            // isNew selects the newest item; if the chosen item is null, the click is ignored.
            if (item.isNew) {
                if (item.mNewsnew != null) {
                    intent.putExtra("intent.detailId",
                            String.valueOf(item.mNewsnew.getId()));
                    item.mContext.startActivity(intent);
                }
            } else {
                if (item.mHotNews != null) {
                    intent.putExtra("intent.detailId",
                            String.valueOf(item.mHotNews.getId()));
                    item.mContext.startActivity(intent);
                }

            }
        }
    }

}

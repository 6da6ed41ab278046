/*
 * Shares the current listing when the title bar's right button is clicked, for logged-in users
 * only. The share link is built from the listing id and the user id. Then the title, description,
 * images, the constant 7, both ids and the link go to ShareManager.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.utils.PageUrls;
import com.ralnevio.zhihuijia.utils.ShareManager;
import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class UsedDetailShareListener implements RightClickCallback {

	final UsedDetailActivity activity;

    UsedDetailShareListener(UsedDetailActivity activity){
		this.activity = activity;
	}

	@Override
    public void onTitleBarClick(View v, Object... args) {
        if (activity.isLogined()) {
            String usedItemUrl = PageUrls.getUseditemUrl(activity.usedDetail.getId(), activity.mLoginBean.id);
            ShareManager.getInstance().shareImages(activity, activity.usedDetail.getTitle(), activity.usedDetail.getDescription(),
                    activity.usedDetail.getImages(), 7, activity.mLoginBean.id, activity.usedDetail.getId(), usedItemUrl);
        }
    }
	
}

/*
 * Click listener for the recommended-shops "more" button that starts RecommendShopListActivity
 * from the owning view's context; unlike the shop item listeners, it does not check the network
 * first.
 */
package com.ralnevio.zhihuijia.activity.item.home;

import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.activity.RecommendShopListActivity;

//首页推荐店铺更多
class HomeRecommendMoreClickListener implements View.OnClickListener {
	
	final HomeRecommendShopView owner;

    HomeRecommendMoreClickListener(HomeRecommendShopView owner) {
        this.owner=owner;
    }

    @Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context,
				RecommendShopListActivity.class);
		owner.context.startActivity(intent);
	}
}

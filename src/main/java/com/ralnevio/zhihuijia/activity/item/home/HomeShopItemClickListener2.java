/*
 * Click listener for a shop logo in the five-slot layout. When the home fragment is missing or
 * reports no network the click is ignored; otherwise FindShopsDetailsActivity opens with the
 * numeric shop id turned into a string extra named shop_id.
 */
package com.ralnevio.zhihuijia.activity.item.home;

import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.activity.FindShopsDetailsActivity;

//首页推荐店铺  点击项
class HomeShopItemClickListener2 implements
        View.OnClickListener {

	final int shopId;
	final HomeRecommendShopView owner;
	
    HomeShopItemClickListener2(HomeRecommendShopView owner,int shopId) {
    	this.owner=owner;
    	this.shopId=shopId;
    }

    @Override
	public void onClick(View v) {
		if (owner.fragment == null || !owner.fragment.isNetwork())
			return;
		Intent intent = new Intent(owner.context,
				FindShopsDetailsActivity.class);
		intent.putExtra("shop_id", "" + shopId);
		owner.context.startActivity(intent);
	}
}

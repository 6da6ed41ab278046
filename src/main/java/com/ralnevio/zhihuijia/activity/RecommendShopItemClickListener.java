/*
 * Opens FindShopsDetailsActivity for the tapped recommended shop, passing its shop id as a string
 * extra named shop_id.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.data.home.AppRecommendedShopEntity;

import java.util.List;

class RecommendShopItemClickListener implements AdapterView.OnItemClickListener {
	final RecommendShopListActivity activity;

	RecommendShopItemClickListener(RecommendShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list is read again from mListHelper on each tap and also stored into the activity's
		// mCShopLists. The click position indexes this list directly.
		final List<AppRecommendedShopEntity> cShopLists = activity.mCShopLists = (List<AppRecommendedShopEntity>) activity.mListHelper
				.getDataList();
		Intent overActivityIntent = null;

		overActivityIntent = new Intent(activity.mActivity,
				FindShopsDetailsActivity.class);
		overActivityIntent.putExtra("shop_id", String
				.valueOf(cShopLists.get(position).getShopid()));
		activity.startActivity(overActivityIntent);
	}
}

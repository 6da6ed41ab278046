/*
 * Opens a shop from the search results and picks the screen by product count. Each screen receives
 * the bean under its own extra key, item_key or marekt_data.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean;
import com.ralnevio.zhihuijia.utils.IntentUtils;

class SearchResultItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final TakeAwaySearchResultActivity activity;

	SearchResultItemClickListener(TakeAwaySearchResultActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// arg2 - 1 assumes one header row at position 0 of the list.
		TakeAwayOutShopBean bean = (TakeAwayOutShopBean) activity.hotSearchBeanList.get(arg2-1);
		Bundle bundle = new Bundle();
		//商品数超过500的店铺进入超市页面
		if (bean.prod_count<=500) {
			bundle.putSerializable("item_key", bean);
			IntentUtils.startActivityWithExtras(activity, TakeAwayShopMainActivity.class, bundle);

		}else{
			bundle.putSerializable("marekt_data", bean);
			IntentUtils.startActivityWithExtras(activity, SupermarketMainActivity.class, bundle);

		}
	}

}

/*
 * Handles a tap on a top-level category in the product filter popup. The tapped entry's id goes
 * into twoStypeId and is marked as selected in the adapter. What happens next depends on whether
 * that id is empty.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.ralnevio.zhihuijia.adapter.find.CommodityTypeAdapter;
import com.ralnevio.zhihuijia.adapter.find.ProductTypeAdapter;
import com.ralnevio.zhihuijia.core.utils.StringUtils;

class ProductCategoryItemClickListener implements AdapterView.OnItemClickListener {
	final IntegralShoppingMallActivity activity;
	private ProductTypeAdapter adapter;
	private CommodityTypeAdapter subAdapter;
	private PopupWindow popupWindow;

	public ProductCategoryItemClickListener(IntegralShoppingMallActivity activity, ProductTypeAdapter adapter, CommodityTypeAdapter subAdapter, PopupWindow popupWindow) {
		this.activity = activity;
		this.adapter = adapter;
		this.subAdapter = subAdapter;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.twoStypeId = this.activity.mProductCategotyList.get(position).id;
		adapter.setSelectedId(this.activity.twoStypeId);
		// For an empty id, oneStypeId takes the empty value, stypeId is emptied and page goes back
		// to 0. The label then shows the entry's title, the popup closes, products reload behind a
		// progress dialog, and the sub-list is emptied and redrawn.
		if (StringUtils.isEmpty(this.activity.twoStypeId)) {
			this.activity.oneStypeId = this.activity.twoStypeId;
			this.activity.shopTypeItem.setText(this.activity.mProductCategotyList.get(position).title);
			popupWindow.dismiss();
			popupWindow = null;
			this.activity.stypeId = "";
			this.activity.mPage = 0;
			this.activity.showProgressDialog();
			this.activity.onPullToDownRefresh();
			this.activity.subList.clear();
			subAdapter.notifyDataSetChanged();
		} else {
			this.activity.subList.clear();
			this.activity.subList.addAll(this.activity.mProductCategotyList.get(position).sub);
			subAdapter.notifyDataSetChanged();
		}
	}
}

/*
 * Renders shop menu category rows through BaseListAdapter's convert hook. Each row shows the
 * category name, an indicator line only for the selected category, and a badge with how many of
 * its items are in the cart.
 */
package com.ralnevio.zhihuijia.adapter.takeaway;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.data.takeaway.TakeawayShopProdListBean;
import com.ralnevio.zhihuijia.utils.MiscUtils;

import java.util.Collection;

public class ShopCategoryAdapter extends BaseListAdapter<TakeawayShopProdListBean> {

	public ShopCategoryAdapter(AbsListView gridView,
			Collection<TakeawayShopProdListBean> datas) {
		super(gridView, datas, R.layout.takeaway_shopmenu_listcategory_item);
	}

	@Override
	public void convert(ListViewHolder helper, TakeawayShopProdListBean item,
			boolean isDelayLoadImage) {
		TextView title = (TextView) helper.getView(R.id.takeaway_shopmenu_listcategory_item_name);
		View view = helper.getView(R.id.takeaway_shopmenu_listcategory_item_line);
		TextView shopcartCount = (TextView) helper.getView(R.id.takeaway_shopmenu_listcategory_item_selcount);
		title.setText(item.getN());
		// Both branches set visibility so that a reused row never keeps another category's
		// indicator.
		if (item.isselect()) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
		
		int count = item.getShopCartNum();
		// Zero or negative counts hide the badge; positive ones are passed through
		// MiscUtils.formatBadgeCount before display.
		if(count>0){
			shopcartCount.setVisibility(View.VISIBLE);
			shopcartCount.setText(MiscUtils.formatBadgeCount(count));
		}else{
			shopcartCount.setVisibility(View.GONE);
		}
	}

}

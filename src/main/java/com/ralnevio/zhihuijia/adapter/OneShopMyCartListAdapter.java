/*
 * Fills a list with cart entries, each row showing the product name and a count followed by 人次. A
 * recycled convertView is reused when one is passed, and the item layout is inflated only
 * otherwise. The item list is kept by reference, not copied.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.oneshopping.OneShopMyCartListBean;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

public class OneShopMyCartListAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	private List<OneShopMyCartListBean> items;

	public OneShopMyCartListAdapter(Context context, List<OneShopMyCartListBean> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index serves as the id, so an id does not stay with an entry when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int posititon, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// With attachToRoot false, the parent only supplies layout params; the list view adds
			// the row itself.
			view = this.inflater.inflate(R.layout.oneshop_order_pay_info_item,
					parent, false);
		}
		TextView tvBuyNumber = (TextView) ViewUtils.findView(
				view, R.id.put_number_tv);
		TextView tvShopName = (TextView) ViewUtils.findView(
				view, R.id.put_shop_name_tv);
		OneShopMyCartListBean myCartListBean = this.items.get(posititon);
		tvShopName.setText(myCartListBean.prod_name);
		tvBuyNumber.setText(myCartListBean.myCount+"人次");
		
		return view;
	}

}

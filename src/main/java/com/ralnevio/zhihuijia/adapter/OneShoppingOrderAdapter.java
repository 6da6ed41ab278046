/*
 * Lists the goods bought in a one-shopping order once payment succeeds, showing product picture,
 * name and purchase count with the 人次 suffix. A recycled row is reused when offered. The bonus
 * text is shown only for entries whose status is 2.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingOrderBean;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

/**
 * 支付成功后购买列表的adapter
 */
public class OneShoppingOrderAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<OneShoppingOrderBean.BuyList> buyList;
	private ImageLoader imageLoader = new ImageLoader();

	public OneShoppingOrderAdapter(Context context, List<OneShoppingOrderBean.BuyList> buyList) {
		this.context = context;
		this.buyList = buyList;
		inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {
		return buyList.size();
	}

	@Override
	public Object getItem(int position) {
		return buyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id.
		return position;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null)
			view = inflater.inflate(R.layout.oneshop_paysucced_item, parent, false);
		ImageView prodHead = ViewUtils.findView(view, R.id.orecord_head_iv);
		TextView prodName = ViewUtils.findView(view, R.id.orecord_shop_name);
		TextView buyCount = ViewUtils.findView(view, R.id.buy_number);
		TextView bonusList = ViewUtils.findView(view, R.id.remd_info_tv);
		
		OneShoppingOrderBean.BuyList item = buyList.get(position);
		imageLoader.display(prodHead, item.pro_pic);
		prodName.setText(item.prod_name);
		// For example, buy_count 3 shows "3人次".
		buyCount.setText(item.buy_count+"人次");
		// Both branches set the visibility so a recycled row never keeps the previous entry's
		// state.
		if(item.status == 2){
			bonusList.setVisibility(View.VISIBLE);
		} else {
			bonusList.setVisibility(View.GONE);
		}
		return view;
	}
}

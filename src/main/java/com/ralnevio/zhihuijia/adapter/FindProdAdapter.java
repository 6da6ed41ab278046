/*
 * Shows product cards in a list: image, name, struck-through list price, a deal price, sales
 * count, shop name and, when possible, the distance to the shop. getView reads one
 * FindProdListBean per row and reuses an inflated card when one is passed in. setItems swaps the
 * whole list and asks the list to redraw.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.location.AmountDefaults;
import com.ralnevio.zhihuijia.data.find.FindProdListBean;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.ResourceStrings;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

public class FindProdAdapter extends BaseAdapter {
	private Context context;
	private List<FindProdListBean> items;
	private LayoutInflater inflater;
	private final ImageLoader imageLoader = new ImageLoader();

	public FindProdAdapter(Context context, List<FindProdListBean> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Replaces the list reference wholesale and notifies observers, so every visible row is
	 * rebound from the new data.
	 */
	public void setItems(List<FindProdListBean> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// There is no null check here, so items must be non-null whenever the list asks for a
		// count.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.csl_item2_tab_home_surmise_fav1, parent, false);
		}
		ImageView recommendImg = (ImageView) ViewUtils.findView(convertView,
				R.id.recommend_img);
		TextView fav_shop_title = (TextView) ViewUtils.findView(convertView,
				R.id.fav_shop_title);
		TextView fav_shop_sale_num = (TextView) ViewUtils.findView(convertView,
				R.id.fav_shop_sale_num);
		TextView fav_shop_coupon_price = (TextView) ViewUtils.findView(convertView,
				R.id.fav_shop_coupon_price);
		TextView fav_shop_price = (TextView) ViewUtils.findView(convertView,
				R.id.fav_shop_price);
		FindProdListBean bean = items.get(position);
		fav_shop_title.setText(bean.name);
		// The strike-through marks this as the list price next to the deal price. It is applied on
		// every bind, so recycled cards keep it.
		fav_shop_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		fav_shop_price.setText(ResourceStrings.getCurrencyString(context,
				bean.price));
		// A jfbuy_type of 1 shows jfcount through the unit string. Any other value, such as 0,
		// shows discount_price through the currency string.
		if (bean.jfbuy_type == 1) {
			fav_shop_coupon_price.setText(ResourceStrings.getUnitString(context,
					bean.jfcount));
		} else {
			fav_shop_coupon_price.setText(ResourceStrings.getCurrencyString(
					context, bean.discount_price));
		}

		TextView fav_shop_name = (TextView) ViewUtils.findView(convertView,
				R.id.fav_shop_name);
		TextView fav_shop_distance = (TextView) ViewUtils.findView(convertView,
				R.id.fav_shop_distance);

		fav_shop_sale_num.setText(ResourceStrings.getSaleNumString(context,
				bean.sale_count));
		fav_shop_name.setText(bean.shopname);

		// The distance appears only when AmountDefaults.defaultAmount is above zero and the shop
		// has both coordinates as non-empty strings. They are parsed with Double.valueOf, which
		// throws on text that is not a number. Otherwise the field is hidden, so a recycled card
		// does not keep an old distance.
		if (null != bean && AmountDefaults.defaultAmount > 0
				&& !StringUtils.isEmpty(bean.latitude)
				&& !StringUtils.isEmpty(bean.longitude)) {
			fav_shop_distance.setVisibility(View.VISIBLE);
			fav_shop_distance.setText(MiscUtils.formatDistance(
					AmountDefaults.defaultRate, AmountDefaults.defaultAmount,
					Double.valueOf(bean.latitude),
					Double.valueOf(bean.longitude)));
		} else {
			fav_shop_distance.setVisibility(View.GONE);
		}

		imageLoader.display(recommendImg,
				bean.middle_image, R.drawable.cs_pub_default_pic);
		return convertView;
	}
}

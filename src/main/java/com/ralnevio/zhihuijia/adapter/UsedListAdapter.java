/*
 * Binds second-hand listing rows: image, title, district and a price with currency unit, using the
 * row layout handed to the base adapter.
 */
package com.ralnevio.zhihuijia.adapter;

import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.utils.BlankChecker;
import com.ralnevio.zhihuijia.data.used.UsedListItemBean;

import java.util.Collection;

public class UsedListAdapter extends BaseListAdapter<UsedListItemBean> {
	
	private ImageLoader imageLoader;

	public UsedListAdapter(AbsListView listView, Collection<UsedListItemBean> list) {
		super(listView, list, R.layout.csl_used_list_item);
		imageLoader = new ImageLoader();
	}

	@Override
	public void bindView(ListViewHolder holder, UsedListItemBean data,
			boolean isScrolling) {
		
		ImageView img = (ImageView) holder.getView(R.id.used_item_img);
		TextView title = (TextView) holder.getView(R.id.used_item_title);
		TextView address = (TextView) holder.getView(R.id.used_item_address);
		TextView price = (TextView) holder.getView(R.id.used_item_price);
		
		title.setText(data.getTitle());
		address.setText(data.getDistrict());
		// The price is parsed with Float.valueOf, formatted by BlankChecker.formatPrice, and
		// followed by the currency unit string.
		price.setText(BlankChecker.formatPrice(Float.valueOf(data.getPrice()))+context.getString(R.string.public_currency_unit));
		
		// When isScrolling is true, the image call also passes the default picture resource;
		// otherwise the two-argument display call is used.
		if(isScrolling){
			imageLoader.display(img, data.getImage(),R.drawable.cs_pub_default_pic);
		}else{
			imageLoader.display(img, data.getImage());
		}
	}
}

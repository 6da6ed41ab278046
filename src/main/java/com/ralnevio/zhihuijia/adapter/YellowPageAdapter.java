/*
 * Binds YellowPageBean entries into csl_yellowpage_main_list_item rows, showing the shop name and
 * loading the logo into a circular image view.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.YellowPageBean;
import com.ralnevio.zhihuijia.view.CircleImageView;

import java.util.List;

public class YellowPageAdapter extends BaseListAdapter<YellowPageBean> {
	
	private final ImageLoader imageLoader = new ImageLoader();
	
	public YellowPageAdapter(Context context,AbsListView listView, List<YellowPageBean> list) {
		super(listView, list, R.layout.csl_yellowpage_main_list_item);
	}
	
	@Override
	public void bindView(ListViewHolder holder, YellowPageBean data, boolean row) {
		CircleImageView itemHeadImg = holder.getView(R.id.item_head_img);
		TextView itemNameTv = holder.getView(R.id.item_name_tv);
		//绑定数据
		itemNameTv.setText(data.getShop_name());
		
		// When row is true, the logo is loaded with cs_pub_default_pic passed as the extra
		// drawable; otherwise the two-argument overload is used.
		if(row) {
			imageLoader.display(itemHeadImg, data.getLogo_pic(), R.drawable.cs_pub_default_pic);
		} else {
			imageLoader.display(itemHeadImg, data.getLogo_pic());
		}
	}
	
}

/*
 * Binds AppYellowPageCategoryEntity entries into csl_yellowpage_category_gv_item cells, showing
 * the title and loading the picture into a circular image view.
 */
package com.ralnevio.zhihuijia.adapter;

import android.widget.AbsListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.home.AppYellowPageCategoryEntity;
import com.ralnevio.zhihuijia.view.CircleImageView;

import java.util.List;

public class YellowPageCategoryAdapter extends BaseListAdapter<AppYellowPageCategoryEntity> {
	
	private final ImageLoader imageLoader = new ImageLoader();
	
	public YellowPageCategoryAdapter(AbsListView listView, List<AppYellowPageCategoryEntity> list) {
		// Each cell uses the same layout; views are reached through the ListViewHolder passed to
		// bindView.
		super(listView, list, R.layout.csl_yellowpage_category_gv_item);
	}
	
	@Override
	public void bindView(ListViewHolder holder, AppYellowPageCategoryEntity data, boolean row) {
		CircleImageView imgView = holder.getView(R.id.category_gv_img);
		TextView nameTv = holder.getView(R.id.category_gv_name_tv);
		//绑定数据
		nameTv.setText(data.title);
		// The picture is loaded with cs_pub_default_pic passed as the extra drawable whatever the
		// value of row.
		if(row) {
			imageLoader.display(imgView, data.picture, R.drawable.cs_pub_default_pic);
		} else {
			imageLoader.display(imgView, data.picture, R.drawable.cs_pub_default_pic);
		}
	}
	
}

/*
 * List adapter that shows each forum category's title and picture in a row, caching the row's two
 * widgets in a ForumSortViewHolder stored as the view tag.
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
import com.ralnevio.zhihuijia.data.home.AppForumCategoryEntity;

import java.util.List;

public class ForumSortListAdapter extends BaseAdapter {

	private List<AppForumCategoryEntity> categories;
	private Context context;
	private ImageLoader imageLoader = new ImageLoader();

	public ForumSortListAdapter(Context mContext,
			List<AppForumCategoryEntity> mcategories) {
		super();

		context = mContext;
		categories = mcategories;
	}

	@Override
	public int getCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return categories == null ? null : categories.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {

		AppForumCategoryEntity forumSort = categories.get(position);

		ForumSortViewHolder vh;
		// A fresh row is inflated and its widgets looked up once; a recycled row gets its holder
		// back from the tag, which works because every row this adapter makes has the tag set.
		if (view == null) {
			vh = new ForumSortViewHolder(this);
			view = LayoutInflater.from(context).inflate(
					R.layout.csl_forum_sort_listview_item, null);
			vh.titleText = (TextView) view
					.findViewById(R.id.forum_sort_item_title);
			vh.image = (ImageView) view.findViewById(R.id.forum_sort_item_img);
			view.setTag(vh);
		} else {
			vh = (ForumSortViewHolder) view.getTag();
		}



		// Text and image are bound on every call so a recycled row never shows the previous
		// category.
		vh.titleText.setText(forumSort.getTitle());
		imageLoader.display(vh.image, forumSort.getPicture());

		return view;
	}

}

/*
 * Grid adapter for one page of forum categories: the constructor copies only that page's slice of
 * the given list, each cell shows a title and picture, and a cell click starts ForumSortActivity
 * for the category. The flag picks between two cell layouts.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.ForumSortActivity;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.home.AppForumCategoryEntity;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ForumSortGridAdapter extends BaseAdapter implements
		android.widget.AdapterView.OnItemClickListener {

	private List<AppForumCategoryEntity> categories;
	private Context context;
	private int page;
	private int pageSize;
	private final ImageLoader imageLoader = new ImageLoader();
	private int itemLayout;

	public ForumSortGridAdapter(Context context,
			List<AppForumCategoryEntity> categories, int page, int pageSize,
			int flag) {
		super();
		this.context = context;
		this.categories = categories;
		this.page = page;
		this.categories = new ArrayList<AppForumCategoryEntity>();
		// Slice bounds are [page*pageSize, page*pageSize+pageSize) clipped to the list size; with
		// 20 categories and pageSize 8, page 1 copies indices 8 to 15 and page 2 copies 16 to 19.
		int begin = page * pageSize;
		int end = begin + pageSize;
		for (; begin < categories.size(); begin++) {
			if (begin < end) {
				this.categories.add(categories.get(begin));
			}
		}
		
		// Flag 2 selects csl_forum_sort_gridview_item_2; every other value falls back to the _4
		// layout.
		if(flag == 2){
			itemLayout = R.layout.csl_forum_sort_gridview_item_2;
		}else{
			itemLayout = R.layout.csl_forum_sort_gridview_item_4;
		}
		
	}

	@Override
	public int getCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories == null ? null : categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(itemLayout, parent, false);
		}
		TextView textView = (TextView) ViewUtils.findView(view,
				R.id.forum_sort_item_title);
		ImageView imageView = (ImageView) ViewUtils.findView(view,
				R.id.forum_sort_item_img);
		textView.setText(categories.get(position).getTitle());
		imageLoader.display(imageView, categories.get(position).getPicture());
		return view;
	}

	/**
	 * Position is relative to this page's slice, so the category id comes from the copied list; it
	 * is passed as a string under the key forumSortId.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		Intent intent = new Intent(context, ForumSortActivity.class);
		intent.putExtra("forumSortId", String.valueOf(categories.get(position).getId()));
		context.startActivity(intent);
	}
}

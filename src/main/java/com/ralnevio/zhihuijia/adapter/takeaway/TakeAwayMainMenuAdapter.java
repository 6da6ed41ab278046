/*
 * Lists menu titles and highlights the one whose position equals selectedIndex with a visible
 * marker image and yellow text, while other rows get gray text and no marker. selectedIndex is
 * only set in the constructor, so changing the highlight means building a new adapter.
 */
package com.ralnevio.zhihuijia.adapter.takeaway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayMainMenuBean;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

/**
 * 外卖主页面显示菜单适配器
 */
public class TakeAwayMainMenuAdapter extends BaseAdapter {

	private Context context;
	private List<TakeAwayMainMenuBean> menus;
	/**
	 * -1 matches no position, leaving every row unhighlighted.
	 */
	private int selectedIndex = -1;

	public TakeAwayMainMenuAdapter(Context context, List<TakeAwayMainMenuBean> menus, int selectedIndex) {
		super();
		this.context = context;
		this.menus = menus;
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return menus.size();
	}

	@Override
	public Object getItem(int position) {
		return menus.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.csl_find_commodity_condition_item, parent, false);
		}
		TextView tvNameView = (TextView) ViewUtils.findView(convertView, R.id.item_name);
		ImageView ivImgView = (ImageView) ViewUtils.findView(convertView, R.id.item_img);
		
		tvNameView.setText(menus.get(position).title);
		
		// Both branches set image visibility and colour so a reused row drops an earlier
		// highlight.
		if (selectedIndex == position) {
			ivImgView.setVisibility(View.VISIBLE);
			tvNameView.setTextColor(context.getResources().getColor(R.color.yellow_fe));
		} else {
			ivImgView.setVisibility(View.GONE);
			tvNameView.setTextColor(context.getResources().getColor(R.color.gray_8d));
		}
		return convertView;
	}
}

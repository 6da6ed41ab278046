/*
 * Feeds a list of hot search keywords into an AdapterView, showing each keyword in a start-aligned
 * text view with 10 dp padding on every side. Rows are recycled through a HotSearchHolder stored
 * as the view's tag. The inflate and style work therefore runs only for new rows, and each later
 * bind just sets the text.
 */
package com.ralnevio.zhihuijia.adapter.takeaway;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayHotSerachBean;

import java.util.List;

public class HotSearchAdapter extends BaseAdapter{

	private Context context;
	private List<TakeAwayHotSerachBean> keywords;

	public HotSearchAdapter(Context context, List<TakeAwayHotSerachBean> keywords) {
		super();
		this.context = context;
		this.keywords = keywords;
	}
	

	@Override
	public int getCount() {
		return keywords.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the bean, so callers that need the keyword must
		// index the list they passed in.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HotSearchHolder holder = null;
		if (convertView == null) {
			holder = new HotSearchHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_host_search, parent, false);
			holder.keywordText = (TextView) convertView
					.findViewById(R.id.tv_host_searchname);
			holder.keywordText.setGravity(Gravity.START);
			int padding = DensityUtils.dpToPx(context, 10);
			holder.keywordText.setPadding(padding, padding, padding, padding);
			convertView.setTag(holder);
		}else{
			holder = (HotSearchHolder) convertView.getTag();
		}
		
		holder.keywordText.setText(keywords.get(position).keyword);
		return convertView;
	}
}

/*
 * Lists past search keywords, one text row for each SearchHistoryEntity. The text view is restyled
 * only when its row is first inflated: it is aligned to the start and padded by 10 dp on every
 * side, converted to pixels with DensityUtils. Recycled rows keep that styling and only have their
 * keyword text replaced.
 */
package com.ralnevio.zhihuijia.adapter.find;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.data.find.SearchHistoryEntity;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter{
	private Context context;
	private List<SearchHistoryEntity> searchHistory;

	public SearchHistoryAdapter(Context context, List<SearchHistoryEntity> searchHistory) {
		this.context = context;
		this.searchHistory = searchHistory;
	}
	
	@Override
	public int getCount() {
		return searchHistory.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the entity; the entity is read from searchHistory by index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchHistoryHolder holder;
		if(convertView == null) {
			holder = new SearchHistoryHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_host_search, parent, false);
			holder.textView = (TextView) convertView.findViewById(R.id.tv_host_searchname);
			holder.textView.setGravity(Gravity.START);
			int padding = DensityUtils.dpToPx(context,10.0F);
			// Set after the inflate, so this padding replaces whatever the layout defined for the
			// view.
			holder.textView.setPadding(padding, padding, padding, padding);
			
			convertView.setTag(holder);
		} else {
			holder = (SearchHistoryHolder) convertView.getTag();
		}
		
		SearchHistoryEntity enty = searchHistory.get(position);
		holder.textView.setText(enty.getKeyword());
		return convertView;
	}

}

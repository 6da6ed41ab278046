/*
 * Shows a list of strings, one per row, in a single text view. Each row's TextView is cached in a
 * TextViewHolder stored as the view's tag, so recycled rows only need their text replaced.
 */
package com.ralnevio.zhihuijia.adapter.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;

import java.util.List;

public class QualityAdapter extends BaseAdapter{

	private List<String> qualities;
	private Context context;
	private LayoutInflater inflater;
	
	
	public QualityAdapter(List<String> qualities,Context context) {
		this.qualities = qualities;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return qualities.size();
	}

	@Override
	public Object getItem(int position) {
		return qualities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextViewHolder holder = null;
		// A row is inflated and its lookup done only when the list passes no reusable view.
		if(convertView==null){
			holder = new TextViewHolder();
			convertView = inflater.inflate(R.layout.csl_find_prods_quality_item, parent,false);
			holder.textView = (TextView) convertView.findViewById(R.id.quality_tv);
			convertView.setTag(holder);
		}else{
			holder = (TextViewHolder) convertView.getTag();
		}
		// Text is set on every bind, including reused rows.
		holder.textView.setText(qualities.get(position));
		return convertView;
	}

}

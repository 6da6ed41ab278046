/*
 * Shows each BuyNoBean's buy_no as text in oneshop_duobao_number rows. The number view is cached
 * in a DuobaoNumberHolder tag for reuse.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.BuyNoBean;

import java.util.List;

public class DuobaoNumberAdapter extends BaseAdapter {

	private List<BuyNoBean> buyNos;

	private Context context;

	private LayoutInflater inflater;

	public DuobaoNumberAdapter(List<BuyNoBean> buyNos, Context context) {
		this.buyNos = buyNos;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// The list must be non-null, since its size is read directly.
		return buyNos.size();
	}

	@Override
	public Object getItem(int position) {
		return buyNos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DuobaoNumberHolder holder;
		// Only a new row is inflated and searched; a reused row gives back its holder from the
		// tag.
		if (convertView == null) {
			holder = new DuobaoNumberHolder();
			convertView = inflater.inflate(R.layout.oneshop_duobao_number, parent, false);
			holder.numberView = (TextView) convertView.findViewById(R.id.duobao_number_tv);
			convertView.setTag(holder);
		} else {
			holder = (DuobaoNumberHolder) convertView.getTag();
		}

		// Concatenating "" turns buy_no into text, so setText never treats it as a resource id.
		holder.numberView.setText(buyNos.get(position).buy_no+"");
				
		return convertView;
	}

}

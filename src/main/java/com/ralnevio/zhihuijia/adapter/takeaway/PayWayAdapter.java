/*
 * Lists payment methods, each as a name with its icon drawn to the left, and marks the row whose
 * position equals selectedIndex with the selected image. The caller picks the initial selection in
 * the constructor and changes it through setSelectedPosition, which redraws the list.
 */
package com.ralnevio.zhihuijia.adapter.takeaway;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.find.PayWayEntity;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

/**
 * 外卖订单付款方式
 */
public class PayWayAdapter extends BaseAdapter {
	private Context context;
	private List<PayWayEntity> payWays;
	/**
	 * -1 matches no position, so no row is marked until a valid index is set.
	 */
	private int selectedIndex = -1;
	private String selectedPayName;

	public PayWayAdapter(Context context,
			List<PayWayEntity> payWays, int selectedIndex) {
		super();
		this.context = context;
		this.payWays = payWays;
		this.selectedIndex = selectedIndex;
	}

	
	public void setSelectedPosition(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		// Makes getView run again so the check images follow the new index.
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		return payWays.size();
	}

	@Override
	public Object getItem(int position) {
		return payWays.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_takeaway_pay_type, parent, false);
		}
		TextView tvPayNameView = (TextView) ViewUtils.findView(convertView, R.id.tv_takeaway_payname);
		ImageView selectView = (ImageView) ViewUtils.findView(convertView, R.id.cb_pay);
		ViewUtils.findView(convertView, R.id.view_line);
		
		tvPayNameView.setText(payWays.get(position).payName);
		// url holds a drawable resource id rather than a link, and it is resolved from the app
		// resources.
		Drawable drawable = context.getResources().getDrawable(payWays.get(position).url);
		// Bounds must be set before setCompoundDrawables; shrinking by 10 px makes a 60×60 icon
		// draw at 50×50.
		drawable.setBounds(0, 0, drawable.getMinimumWidth()-10, drawable.getMinimumHeight()-10);
		tvPayNameView.setCompoundDrawablePadding(20);
		tvPayNameView.setCompoundDrawables(drawable, null, null, null);
		
		if(selectedIndex==position){ //显示选中状态
			selectView.setImageResource(R.drawable.takeaway_order_select);
			selectedPayName = payWays.get(position).payName;
		}else{
			selectView.setImageResource(R.drawable.takeaway_order_normal);
		}
		return convertView;
	}
}

/*
 * Lists payment methods, each showing its icon to the left of its name, with a check image marking
 * the selected row. The selected index comes from the constructor and can be changed with
 * setSelectedPosition, which redraws the list. getView also records the name of the selected row
 * as it binds it, so getSelectedPayName reflects a selection only after that row has been drawn.
 */
package com.ralnevio.zhihuijia.adapter.find;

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

public class PayWayAdapter extends BaseAdapter{

	private List<PayWayEntity> payWays;
	private Context context;
	private LayoutInflater inflater;
	private int selectedPosition = -1;
	/**
	 * Stays null until the row at selectedPosition is bound.
	 */
	private String selectedPayName;

	public String getSelectedPayName() {
		return selectedPayName;
	}

	public PayWayAdapter(Context context,List<PayWayEntity> payWays,int selectedPosition) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.payWays = payWays;
		// An index that matches no row, such as -1, leaves every row unchecked.
		this.selectedPosition = selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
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
		if(convertView==null){
			convertView = inflater.inflate(R.layout.csl_prod_order_payway, parent,false);
		}
		// With no holder, both views are looked up again on every bind.
		TextView payNameTv = ViewUtils.findView(convertView, R.id.pay_name_tv);
		ImageView checkShow = ViewUtils.findView(convertView, R.id.is_check_show);
		payNameTv.setText(payWays.get(position).payName);
		// The url field is passed as a drawable resource id.
		Drawable drawable= context.getResources().getDrawable(payWays.get(position).url);    
		// setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized to
		// its minimum width and height here.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		payNameTv.setCompoundDrawablePadding(5);
		payNameTv.setCompoundDrawables(drawable, null, null, null);
		// Each bind sets one icon or the other, so a recycled row never keeps the previous row's
		// check state.
		if(selectedPosition==position){
			checkShow.setImageResource(R.drawable.cs_yellow_selected);
			// Saving the name here means it only changes when the selected row is actually
			// rendered.
			selectedPayName = payWays.get(position).payName;
		}else{
			checkShow.setImageResource(R.drawable.cs_shop_check_icon);
		}
		return convertView;
	}

}

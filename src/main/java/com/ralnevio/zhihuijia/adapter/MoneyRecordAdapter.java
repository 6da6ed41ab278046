/*
 * Lists balance and points change records, one row each, with the record time and a text combining
 * both amounts. A record of type 0 puts the coin amount first and gets a blue dot, and any other
 * type puts the points first and gets a pink dot. Rows are recycled, and each bind rewrites the
 * text, the icon and the padding.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.data.MyMoneyExchangeListBean;
import com.ralnevio.zhihuijia.location.CurrencyLabels;
import com.ralnevio.zhihuijia.utils.NumberUtils;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

public class MoneyRecordAdapter extends BaseAdapter {

	private Context context;
	private List<MyMoneyExchangeListBean> records;

	public MoneyRecordAdapter(Context context, List<MyMoneyExchangeListBean> records) {
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int i) {
		return records.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (view == null)
			view = LayoutInflater.from(context).inflate(R.layout.item_mymoney_result_info, viewGroup, false);
		TextView time = ViewUtils.findView(view, R.id.record_time_tv);
		TextView money_info = ViewUtils.findView(view, R.id.record_money_tv);
		MyMoneyExchangeListBean item = records.get(i);
		StringBuilder moneyInfo = new StringBuilder();
		// Example: bal_amount 5 and poi_amount 20 give "+5" coinLabel ",20" pointsLabel for type
		// 0, and "+20" pointsLabel ",5" coinLabel otherwise; only the first amount gets the plus
		// sign, and only bal_amount goes through trimTrailingZero.
		if (item.type == 0) {
			moneyInfo.append("+").append(NumberUtils.trimTrailingZero(item.bal_amount + ""))
					.append(CurrencyLabels.coinLabel);
			moneyInfo.append(",").append(item.poi_amount).append(CurrencyLabels.pointsLabel);
			Drawable drawable = context.getResources().getDrawable(R.drawable.oval_blue);
			// setCompoundDrawables draws with the bounds already set on the drawable, so without
			// setBounds the dot would not appear.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			money_info.setCompoundDrawables(drawable, null, null, null);
			// A 10dp gap between the dot and the text, converted to pixels for the screen density.
			money_info.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 10f));
		} else {
			moneyInfo.append("+").append(item.poi_amount).append(CurrencyLabels.pointsLabel);
			moneyInfo.append(",").append(NumberUtils.trimTrailingZero(item.bal_amount + ""))
					.append(CurrencyLabels.coinLabel);
			Drawable drawable = context.getResources().getDrawable(R.drawable.oval_pink);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			money_info.setCompoundDrawables(drawable, null, null, null);
			money_info.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 10f));
		}

		money_info.setText(moneyInfo.toString());
		time.setText(item.time);
		return view;
	}
}

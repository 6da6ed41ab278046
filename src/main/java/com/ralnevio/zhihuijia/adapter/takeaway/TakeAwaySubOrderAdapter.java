/*
 * Lists the goods of a takeaway order, one row per item with name, quantity and price, and a gift
 * icon after the name for items whose is_give equals 1. Rows are recycled, and each bind looks the
 * two text views up again through ViewUtils.findView.
 */
package com.ralnevio.zhihuijia.adapter.takeaway;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwaySubEntity;
import com.ralnevio.zhihuijia.utils.NumberUtils;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

/**
 * 外卖订单分店商品信息列表适配器
 */
public class TakeAwaySubOrderAdapter extends BaseAdapter {
	private List<TakeAwaySubEntity> subEntities;
	private LayoutInflater inflater;
	private Context context;

	public TakeAwaySubOrderAdapter(Context context,
			List<TakeAwaySubEntity> subEntities) {
		super();
		this.context = context;
		this.subEntities = subEntities;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return subEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.item_list_takeaway_order_shop, parent, false);
		}
		TextView tvItemName = (TextView) ViewUtils.findView(convertView,
				R.id.tv_item_name);
		TextView tvItemPrice = (TextView) ViewUtils.findView(convertView,
				R.id.tv_item_price);

		TakeAwaySubEntity entity = subEntities.get(position);
		// 显示是否是赠送的产品
		if (entity.is_give == 1) {
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.takeaway_give_flag_ic);
			// Compound drawables need explicit bounds, and here they are the drawable's own
			// minimum size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			tvItemName.setCompoundDrawables(null, null, drawable, null);
			tvItemName.setCompoundDrawablePadding(DensityUtils.dpToPx(context,10));

		} else {
			// Clearing matters on recycled rows, which would otherwise keep a gift icon from an
			// earlier item.
			tvItemName.setCompoundDrawables(null, null, null, null);
		}

		// A name of Rice with goods_number 2 reads Rice×2份.
		tvItemName.setText(entity.goods_name + "×" + entity.goods_number + "份");
		// The price string passes through NumberUtils.trimTrailingZero before the 元 suffix is
		// added.
		tvItemPrice
				.setText(NumberUtils.trimTrailingZero(entity.goods_price) + "元");

		return convertView;
	}
}

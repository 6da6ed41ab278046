/*
 * Lists ForumCostItem price tiers. With exactly one item it shows either the free label or the
 * cost formatted through the public_currency string. With several items it numbers each tier from
 * 1 and shows its cost with either a participant minimum or a no-limit note.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.forum.ForumCostItem;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

public class ForumCostAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;

	private ImageSize sizeProvider;
	private List<ForumCostItem> costItems;

	public ForumCostAdapter(Context context, List<ForumCostItem> costItems, ImageSize sizeProvider) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.sizeProvider = sizeProvider;
		this.costItems = costItems;
	}

	@Override
	public int getCount() {

		return costItems == null ? 0 : costItems.size();
	}

	@Override
	public Object getItem(int arg0) {
		return costItems == null ? null : costItems.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		final ForumCostItem costItem = costItems.get(arg0);
		if (arg1 == null) {
			arg1 = inflater.inflate(R.layout.forum_detail_cost_item, null);
		}
		
		TextView levelName = (TextView) ViewUtils.findView(arg1,
				R.id.forum_detail_cost_item_levelname);
		TextView levelDesc = (TextView) ViewUtils.findView(arg1,
				R.id.forum_detail_cost_item_leveldesc);
		
		// Branches on the size of the whole list, not on the row being bound.
		if (getCount() == 1) {
			// The free label appears only when a cost is present and parses to zero or less; an
			// empty cost goes to the else branch. The view left unused is set to null text because
			// rows are recycled.
			if (!StringUtils.isEmpty(costItem.getCost())
					&& Float.parseFloat(costItem.getCost())<=0) {
				levelName.setText("免费");
				levelDesc.setText(null);
			} else {
				levelName.setText(null);
				levelDesc.setText("(费用:"+String.format(context.getString(R.string.public_currency), costItem.getCost()) + ")");
			}
		} else {
			// Position 0 is labelled as tier 1, position 1 as tier 2.
			levelName.setText("第" + (arg0 + 1) + "档次");
			// An empty or non-positive count shows the no-limit note. For example, count "5" shows
			// a minimum of 5.
			if (StringUtils.isEmpty(costItem.getCount())
					|| 0 >= Integer.parseInt(costItem.getCount())) {
				levelDesc.setText("(费用:"+ costItem.getCost()+",不限人数)");
			} else {
				levelDesc.setText("(费用:"+ costItem.getCost()+",最少"+costItem.getCount()+"人)");
			}
		}

		return arg1;
	}

}

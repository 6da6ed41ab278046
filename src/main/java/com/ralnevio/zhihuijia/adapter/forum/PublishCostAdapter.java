/*
 * Shows the editable price tiers of a post being published, one row per cost item with a money
 * field, a count field, a tier label and a delete control. Each field carries its cost item as
 * tag, and the focus listeners write the text back into that item when the field loses focus. The
 * delete control gets the same item as tag, along with the listener from setDeleteListener, so
 * that listener can tell which tier was tapped.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.forum.ForumCostItem;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

public class PublishCostAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ImageSize itemSize;
	private List<ForumCostItem> costs;
	private View.OnClickListener deleteListener;
	private ImageLoader imageLoader = new ImageLoader();

	public PublishCostAdapter(Context context, List<ForumCostItem> costs,
			ImageSize itemSize) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.itemSize = itemSize;
		this.costs = costs;
	}

	public void setDeleteListener(View.OnClickListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	@Override
	public int getCount() {
		return costs == null ? 0 : costs.size();
	}

	@Override
	public Object getItem(int arg0) {
		return costs == null ? null : costs.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		// The list is read with no null check here, so getView needs a non-null costs list.
		ForumCostItem item = costs.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.forum_publish_cost_item,
					null);
		}

		EditText cost = ViewUtils.findView(convertView,
				R.id.forum_publish_cost_item_money);
		EditText count = ViewUtils.findView(convertView,
				R.id.forum_publish_cost_item_count);
		View deleteview = ViewUtils.findView(convertView,
				R.id.forum_publish_cost_item_delete);
		TextView level = ViewUtils.findView(convertView,
				R.id.forum_publish_cost_item_level);

		// The tier label counts from one: position 0 reads 第1档次.
		level.setText("第" + (position + 1) + "档次");
		cost.setTag(item);
		// The tag is reset on every bind, so when a recycled field later loses focus its listener
		// writes to the item now shown, not the one shown before.
		cost.setOnFocusChangeListener(new CostMoneyFocusListener(this));

		count.setTag(item);
		count.setOnFocusChangeListener(new CostCountFocusListener(this));

		// The fields are refilled from the item on each bind, so values committed on focus loss
		// reappear after scrolling.
		cost.setText(item.getCost());
		count.setText(item.getCount());

		deleteview.setTag(item);
		deleteview.setOnClickListener(this.deleteListener);
		return convertView;
	}

}

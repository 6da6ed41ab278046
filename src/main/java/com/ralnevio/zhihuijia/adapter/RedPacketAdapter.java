/*
 * Lists the user's red packets with logo, title, formatted receive time, amount with the currency
 * unit, and luck badges. There are two badge views: the first holds the main badge in every case,
 * and the second is shown only when a packet is both the largest and the earliest. Every branch
 * sets the second badge's visibility and the first badge's icon, so recycled rows do not keep
 * stale badges.
 */
package com.ralnevio.zhihuijia.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.red.MyRedpacketListItem;

import java.util.Collection;

public class RedPacketAdapter extends BaseListAdapter<MyRedpacketListItem> {

	private View.OnClickListener clickListener;

	private ImageLoader imageLoader = new ImageLoader();

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Accepts any Collection and hands it to BaseListAdapter along with the row layout.
	 */
	public RedPacketAdapter(AbsListView view, Collection<MyRedpacketListItem> items) {
		super(view, items, R.layout.myredpacket_list_item);
	}

	@Override
	public void bindView(ListViewHolder helper, MyRedpacketListItem item, boolean scrolling) {
		ImageView redpacket_icon = (ImageView) helper.getView(R.id.redpacket_image);
		TextView redpacket_title = (TextView) helper.getView(R.id.redpacket_title);
		TextView redpacket_time = (TextView) helper.getView(R.id.redpacket_time);
		TextView redpacket_cashval = (TextView) helper.getView(R.id.redpacket_price);
		TextView thebest_tv = (TextView) helper.getView(R.id.repacket_flag_tv);
		TextView thefast_tv = (TextView) helper.getView(R.id.repacket_flag_tv2);

		redpacket_title.setText(item.getTitle());
		redpacket_time.setText(StringUtils.formatTime(item.getGet_time()));
		// The amount is followed directly by the public_currency_unit string, with no space
		// between them.
		redpacket_cashval.setText(item.getMoney() + context.getString(R.string.public_currency_unit));

		// There are four cases, and a flag counts only when it equals exactly 1: both set shows
		// best then fast, only largest shows best, only earliest shows the fast badge in the first
		// view, and neither leaves both badges empty or hidden.
		if (item.getIs_largest() == 1 && item.getIs_earliest() == 1) {
			// The second badge is made VISIBLE again here because the other branches hide it, and
			// the row may be a recycled one.
			thefast_tv.setVisibility(View.VISIBLE);
			thebest_tv.setText(context.getString(R.string.red_packet_lucky_best));
			thefast_tv.setText(context.getString(R.string.red_packet_lucky_fast));
			// setCompoundDrawables uses preset bounds, so each icon gets its intrinsic minimum
			// size before it is attached.
			Drawable drawable_best = context.getResources().getDrawable(R.drawable.repacket_thebast);
			drawable_best.setBounds(0, 0, drawable_best.getMinimumWidth(), drawable_best.getMinimumHeight());
			thebest_tv.setCompoundDrawables(drawable_best, null, null, null);
			Drawable drawable_fast = context.getResources().getDrawable(R.drawable.repacket_fastest);
			drawable_fast.setBounds(0, 0, drawable_fast.getMinimumWidth(), drawable_fast.getMinimumHeight());
			thefast_tv.setCompoundDrawables(drawable_fast, null, null, null);
			thebest_tv.setTextColor(context.getResources().getColor(R.color.redpacket_luck_best));
			thefast_tv.setTextColor(context.getResources().getColor(R.color.redpacket_luck_fast));
		} else if (item.getIs_largest() == 1 && item.getIs_earliest() != 1) {// 手气最佳
			Drawable drawable_best = context.getResources().getDrawable(R.drawable.repacket_thebast);
			drawable_best.setBounds(0, 0, drawable_best.getMinimumWidth(), drawable_best.getMinimumHeight());
			thebest_tv.setText(context.getString(R.string.red_packet_lucky_best));
			thebest_tv.setCompoundDrawables(drawable_best, null, null, null);
			thebest_tv.setTextColor(context.getResources().getColor(R.color.redpacket_luck_best));
			thefast_tv.setVisibility(View.GONE);
		} else if (item.getIs_earliest() == 1 && item.getIs_largest() != 1) {// 手快
			Drawable drawable_fast = context.getResources().getDrawable(R.drawable.repacket_fastest);
			drawable_fast.setBounds(0, 0, drawable_fast.getMinimumWidth(), drawable_fast.getMinimumHeight());
			// The fast badge goes in the first view here, so the one visible badge sits in the
			// same place as the best badge.
			thebest_tv.setText(context.getString(R.string.red_packet_lucky_fast));
			thebest_tv.setTextColor(context.getResources().getColor(R.color.redpacket_luck_fast));
			thebest_tv.setCompoundDrawables(drawable_fast, null, null, null);
			thefast_tv.setVisibility(View.GONE);
		} else {

			// Clears the text and the icon so a recycled row does not keep the previous packet's
			// badge; the text color is left as it was, which does not show because the text is
			// empty.
			thebest_tv.setText("");
			thebest_tv.setCompoundDrawables(null, null, null, null);
			thefast_tv.setVisibility(View.GONE);
		}

		// While scrolling, the logo call also passes cs_pub_default_pic as a placeholder resource.
		if (scrolling) {
			imageLoader.display(redpacket_icon, item.getLogo(), R.drawable.cs_pub_default_pic);
		} else {
			imageLoader.display(redpacket_icon, item.getLogo());
		}

	}

}

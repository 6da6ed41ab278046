/*
 * Binds each person who took a share of a red packet to a row. The row shows an avatar, level and
 * optional medal images, a masked nickname, a formatted time, the amount with a currency unit, and
 * up to two flag labels for the largest and earliest take. The avatar and nickname carry the row's
 * bean in a view tag, and this adapter, as their click listener, reads it back to open that user's
 * forum page.
 */
package com.ralnevio.zhihuijia.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.forum.ForumSelfActivity;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.red.GetRedPacketPepoleBean;
import com.ralnevio.zhihuijia.utils.PhoneValidator;
import com.ralnevio.zhihuijia.view.CircleImageView;

import java.util.Collection;

public class RedPacketDetailAdapter extends BaseListAdapter<GetRedPacketPepoleBean>
		implements View.OnClickListener {

	private ImageLoader imageLoader;

	public RedPacketDetailAdapter(AbsListView view,
			Collection<GetRedPacketPepoleBean> listDatas) {
		super(view, listDatas, R.layout.redpacket_detail_list_item);
		imageLoader = new ImageLoader();
	}

	@Override
	public void bindView(ListViewHolder holder, GetRedPacketPepoleBean item, boolean openLoadImg) {
		CircleImageView image = (CircleImageView) holder.getView(R.id.redpacket_detail_image);
		TextView redpacketTitle = (TextView) holder.getView(R.id.redpacket_detail_title);
		TextView redpacketTime = (TextView) holder.getView(R.id.redpacket_detail_time);
		TextView redpacketPrice = (TextView) holder.getView(R.id.redpacket_detail_price);
		TextView redpacketflag = (TextView) holder.getView(R.id.repacket_flag_tv);
		TextView redpacketflag2 = (TextView) holder.getView(R.id.repacket_flag_tv2);
		ImageView iv_level = (ImageView) holder.getView(R.id.iv_level);
		ImageView iv_motrol = (ImageView) holder.getView(R.id.iv_motrol);

		// The medal image is shown only when its URL is non-empty and is hidden otherwise, so a
		// recycled row does not show a stale medal. The level image is always loaded.
		String adressCode = item.getMedal_pic();
		if (!StringUtils.isEmpty(adressCode)) {
			iv_motrol.setVisibility(View.VISIBLE);
			imageLoader.display(iv_motrol, item.getMedal_pic());
		} else {
			iv_motrol.setVisibility(View.GONE);
		}

		imageLoader.display(iv_level, item.getLevel_pic());

		// 获取红包的信息
		redpacketTitle.setText(PhoneValidator.maskPhone(item.getNickname()));
		// The nickname above goes through maskPhone and the get time through formatTime. The
		// amount is the money value as given, followed by the currency unit string.
		redpacketTime.setText(StringUtils.formatTime(item.getGet_time()));
		redpacketPrice.setText(item.getMoney()
				+ context.getString(R.string.public_currency_unit));

		// 判断是否是手气最佳，最快
		if (item.getIs_largest() == 1 && item.getIs_earliest() == 1) {
			// Both flags apply here. The second label is made visible again because a recycled row
			// may have hidden it in an earlier bind.
			redpacketflag2.setVisibility(View.VISIBLE);
			redpacketflag.setText(context
					.getString(R.string.red_packet_lucky_best));
			redpacketflag2.setText(context
					.getString(R.string.red_packet_lucky_fast));
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.repacket_thebast);
			// setCompoundDrawables draws using the drawable's own bounds, so they are set to its
			// minimum size first; without bounds the icon would not appear.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			redpacketflag.setCompoundDrawables(drawable, null, null, null);

			Drawable drawable2 = context.getResources().getDrawable(
					R.drawable.repacket_fastest);
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
					drawable2.getMinimumHeight());
			redpacketflag2.setCompoundDrawables(drawable2, null, null, null);

			redpacketflag.setTextColor(context.getResources().getColor(
					R.color.redpacket_luck_best));
			redpacketflag2.setTextColor(context.getResources().getColor(
					R.color.redpacket_luck_fast));
		} else if (item.getIs_largest() == 1 && item.getIs_earliest() != 1) {// 手气最佳
			// Largest only: the first label gets the best text, icon and color, and the second
			// label is cleared and hidden.
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.repacket_thebast);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			redpacketflag.setText(context
					.getString(R.string.red_packet_lucky_best));
			redpacketflag.setCompoundDrawables(drawable, null, null, null);
			redpacketflag.setTextColor(context.getResources().getColor(
					R.color.redpacket_luck_best));

			redpacketflag2.setText("");
			redpacketflag2.setCompoundDrawables(null, null, null, null);
			redpacketflag2.setVisibility(View.GONE);
		} else if (item.getIs_earliest() == 1 && item.getIs_largest() != 1) {// 手气最快
			// Earliest only: the first label takes the fast text, icon and color instead, and the
			// second label is cleared and hidden.
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.repacket_fastest);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			redpacketflag.setText(context
					.getString(R.string.red_packet_lucky_fast));
			redpacketflag.setCompoundDrawables(drawable, null, null, null);
			redpacketflag.setTextColor(context.getResources().getColor(
					R.color.redpacket_luck_fast));
			redpacketflag2.setText("");
			redpacketflag2.setCompoundDrawables(null, null, null, null);
			redpacketflag2.setVisibility(View.GONE);
		} else {
			// Neither flag: the first label is set to a single space and its icon is removed, and
			// the second label is hidden.
			redpacketflag.setText(" ");
			redpacketflag.setCompoundDrawables(null, null, null, null);
			redpacketflag2.setVisibility(View.GONE);
		}

		// When openLoadImg is true, the avatar is loaded with the default picture resource as an
		// extra argument; when false, the two-argument display call is used.
		if (openLoadImg) {
			imageLoader.display(image, item.getHeadimage(),
					R.drawable.cs_pub_default_pic);
		} else {
			imageLoader.display(image, item.getHeadimage());
		}

		// onClick reads back the bean stored under R.id.selected_view, so both views must be
		// tagged before they can be clicked.
		image.setTag(R.id.selected_view, item);
		redpacketTitle.setTag(R.id.selected_view, item);
		image.setOnClickListener(this);
		redpacketTitle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every view this adapter listens to carries its row bean in its tag, so one handler
		// serves both the avatar and the nickname.
		GetRedPacketPepoleBean item = (GetRedPacketPepoleBean) v
				.getTag(R.id.selected_view);
		ForumSelfActivity.launcher(context, item.getUserid(),
				item.getNickname());
	}
}

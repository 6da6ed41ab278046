/*
 * Binds one row of the activity participant list for each ForumJoinUserListBean. Each row shows
 * the gender icon, the level and medal images, the avatar, the nickname, the join time, the join
 * count and the contact details. The avatar and the call button share one externally supplied
 * click listener, and each carries the bean as a tag so the listener can find the row's data. Rows
 * are recycled through BaseListAdapter, so every branch here sets visibility both ways.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.utils.BlankChecker;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.forum.ForumJoinUserListBean;
import com.ralnevio.zhihuijia.view.CircleImageView;

import java.util.Collection;

/**
 * 参加用户列表
 * @title ForumJoinUserAdapter2
 */
public class ForumJoinUserAdapter2 extends BaseListAdapter<ForumJoinUserListBean> {
	private ImageLoader imageLoader = new ImageLoader();
	private ImageSize imageSize;
	private View.OnClickListener clickListener;
	
	public ForumJoinUserAdapter2(AbsListView view, Collection<ForumJoinUserListBean> models) {
		super(view, models, R.layout.forum_joinuser_recorde_list_item);
		initImageSize();
	}

	/**
	 * Computes a square size one third of the screen width. For example, a 1080 px wide screen
	 * gives 360 x 360.
	 */
	private void initImageSize() {
		int width = DensityUtils.getScreenWidth(context);
		width /= 3;
		int height = width;
		imageSize = new ImageSize(width, height);
	}
	
	/**
	 * The listener is attached during bindView. Rows bound before this call keep the previous
	 * listener until they are bound again.
	 */
	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void bindView(ListViewHolder holder, ForumJoinUserListBean baseBean, boolean isScroll) {
		CircleImageView imgHead = holder.getView(R.id.forum_joinuser_recorde_item_headimage);
		TextView textNickname = holder.getView(R.id.forum_joinuser_recorde_item_nickname);
		ImageView sex = holder.getView(R.id.sex_img);
		ImageView leve = holder.getView(R.id.level_img);
		ImageView motrol = holder.getView(R.id.motrol_img);
		TextView textTime = holder.getView(R.id.forum_joinuser_recorde_item_time);
		TextView textAttentioncount = holder.getView(R.id.forum_joinuser_recorde_item_count);
		TextView textConactname = holder.getView(R.id.forum_joinuser_recorde_item_conactname);
		TextView textConactphone = holder.getView(R.id.forum_joinuser_recorde_item_conactphone);
		View btnCall = holder.getView(R.id.forum_joinuser_recorde_item_call);
		View conactLy = holder.getView(R.id.forum_joinuser_recorde_item_conactly);
		
		// A value of 1 shows the male icon and 2 shows the female icon. Any other value hides the
		// view.
		if (baseBean.getSex() == 1) {
			sex.setVisibility(View.VISIBLE);
			sex.setImageResource(R.drawable.cs_forum_detail_man);
		} else if (baseBean.getSex() == 2) {
			sex.setVisibility(View.VISIBLE);
			sex.setImageResource(R.drawable.cs_forum_detail_woman);
		} else {
			sex.setVisibility(View.GONE);
		}
		
		imageLoader.display(leve, baseBean.getLevel_pic()); // 等级
		if (!StringUtils.isEmpty(baseBean.getMedal_pic())) { // 勋章
			motrol.setVisibility(View.VISIBLE);
			imageLoader.display(motrol, baseBean.getMedal_pic());
		} else {
			motrol.setVisibility(View.GONE);
		}

		// Resets the avatar to the default picture first, so a recycled row does not briefly show
		// the previous user's head image. While scrolling, the default is also passed as the
		// placeholder.
		imgHead.setImageResource(R.drawable.cs_pub_default_pic); // 头像
		if (isScroll) {
			imageLoader.display(imgHead, baseBean.getHeadimage(), R.drawable.cs_pub_default_pic);
		} else {
			imageLoader.display(imgHead, baseBean.getHeadimage());
		}
		
		textNickname.setText(BlankChecker.toDisplayText(baseBean.getNickname())); // 昵称
		textTime.setText(baseBean.getJoin_time()); // 活动加入 时间
		textAttentioncount.setText(String.valueOf(baseBean.getJoin_count())); // 参加次数
		textConactname.setText(baseBean.getContact());
		textConactphone.setText(baseBean.getMobile());
		// The bean is always set as the button's plain tag. The avatar instead stores it under
		// R.id.selected_view, so the shared listener must read the matching tag for each view.
		btnCall.setTag(baseBean);
		// With no mobile number, the contact block is hidden and the listener is removed, so a
		// recycled row cannot fire a call for a missing number.
		if (StringUtils.isEmpty(baseBean.getMobile())) {
			conactLy.setVisibility(View.GONE);
			btnCall.setOnClickListener(null);
		} else {
			conactLy.setVisibility(View.VISIBLE);
			btnCall.setOnClickListener(clickListener);
		}
		
		imgHead.setTag(R.id.selected_view, baseBean);
		imgHead.setOnClickListener(clickListener);
	}

}

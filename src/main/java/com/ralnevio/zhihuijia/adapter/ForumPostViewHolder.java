/*
 * Plain holder for the widgets of one post row in the forum post list, keeping the owning
 * ForumPostAdapter and public references that callers fill in and read; it has no logic of its
 * own.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.adapter.forum.ForumPostImgAdapter;
import com.ralnevio.zhihuijia.view.ForumPostGridView;
import com.ralnevio.zhihuijia.view.roundimage.RoundedImageView;

/**
 * 帖子列表Item实体
 * 
 */
class ForumPostViewHolder {
	
	/**
	 * Owning adapter, set once by the constructor.
	 */
	final ForumPostAdapter adapter;
	
	public LinearLayout headLayout;
	public RoundedImageView avatarImage; // 头像
	public TextView nameText; // 姓名
	public TextView timeText; // 创建时间
	public TextView tagText; // 标识
	public TextView titleText;
	public TextView contentText; // 帖子内容
	public LinearLayout bottomLayout; // 转发评论赞的布局
	public ImageView firstIcon; // 操作按钮的第一个图标
	public TextView likeText; // 赞
	public ImageView secondIcon; // 操作按钮的第二个图标
	public TextView replyText; // 回复
	public ImageView pictureImage; // 图片
	public ForumPostGridView postGridView;
	/**
	 * Image adapter held alongside postGridView in the same row.
	 */
	public ForumPostImgAdapter gridAdapter;
	public LinearLayout footerLayout;
	public TextView countText; // 评论条数
	public View divider;
	
	ForumPostViewHolder(ForumPostAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
}

/*
 * Plain holder for the widgets of one vote post row, keeping the owning ForumPostAdapter, the
 * author header views, left and right content blocks, the vote result and button, and two nested
 * adapters: one for the choice images grid and one for the choice list. It has no logic; callers
 * fill and read its public fields.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.adapter.forum.ForumVoteImgAdapter;
import com.ralnevio.zhihuijia.adapter.forum.ForumVoteListAdapter;
import com.ralnevio.zhihuijia.view.roundimage.RoundedImageView;

class ForumVoteViewHolder {
	
	final ForumPostAdapter adapter;
	
	public LinearLayout layout;
	public RoundedImageView avatarImage; // 头像
	public TextView nameText; // 姓名
	public TextView timeText; // 创建时间
	public TextView tagText; // 标识
	public TextView contentText; // 内容
	public LinearLayout leftLayout;
	public ImageView pictureImage; // 图片
	public TextView titleText; // 标题
	public TextView subtitleText; // 副标题
	public ImageView iconImage; // 图标
	public TextView countText; // 数量
	public LinearLayout rightLayout;
	public TextView resultText;	// 投票结果
	public TextView voteText; //投票按钮
	public GridView imageGridView;
	public ListView choiceListView; // 选项
	public ForumVoteImgAdapter voteAdapter;
	public ForumVoteListAdapter choiceAdapter;
	
	public View divider;
	
	ForumVoteViewHolder(ForumPostAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
}

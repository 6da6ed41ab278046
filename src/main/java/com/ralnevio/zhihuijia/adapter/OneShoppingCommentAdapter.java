/*
 * Binds comment rows, each showing the author's avatar, level and optional medal images, nickname,
 * time, text and a thumbnail grid. A tap on the avatar or nickname is handled by this adapter's
 * own onClick, which opens that user's forum page. The share area and the sq text instead pass the
 * row bean, stored as their tag, to the external listener given to setClickListener. Thumbnail
 * cell size is computed once, from the screen width, at construction.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.forum.ForumSelfActivity;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.oneshopping.OneShoppingCommentBean;
import com.ralnevio.zhihuijia.core.utils.BlankChecker;
import com.ralnevio.zhihuijia.view.CircleImageView;
import com.ralnevio.zhihuijia.view.IGridView;

import java.util.Collection;

public class OneShoppingCommentAdapter extends BaseListAdapter<OneShoppingCommentBean>
		implements View.OnClickListener {
	private ImageLoader imageLoader=new ImageLoader();
	private ImageSize itemSize;
	/**
	 * This field is read when a row binds, so set it before rows appear; rows bound earlier keep
	 * the listener that was current when they bound.
	 */
	private View.OnClickListener clickListener;
	
	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public OneShoppingCommentAdapter(AbsListView absListView, Collection<OneShoppingCommentBean> data) {
		super(absListView, data, R.layout.one_shopping_comment_list_item);
		initItemSize();
	}
	/**初始化 item大小*/
	private void initItemSize() {
		// This yields four square cells across the screen width less 25dp. For example, a 1080px
		// screen at density 3 gives (1080-75)/4 = 251px, since integer division drops the
		// remainder.
		int width=DensityUtils.getScreenWidth(context)
				-DensityUtils.dpToPx(context, 25);
		width=width/4;
		itemSize=new ImageSize(width, width);
	}
	@Override
	public void bindView(ListViewHolder viewHolder, OneShoppingCommentBean t, boolean position) {
		CircleImageView head=(CircleImageView) viewHolder.getView(R.id.oneshop_comment_item_headimage);
		TextView name=(TextView) viewHolder.getView(R.id.oneshop_comment_item_nickname);
		TextView time=(TextView) viewHolder.getView(R.id.oneshop_comment_item_time);
		TextView content=(TextView) viewHolder.getView(R.id.oneshop_comment_item_content);
		IGridView gridView=(IGridView) viewHolder.getView(R.id.oneshop_comment_item_gridview);
		LinearLayout bottom_share=(LinearLayout) viewHolder.getView(R.id.oneshop_comment_bottom_share);
		TextView sq=(TextView) viewHolder.getView(R.id.oneshop_comment_bottom_sq);
		ImageView ivLevel=(ImageView) viewHolder.getView(R.id.iv_level);
		ImageView ivmotrol=(ImageView) viewHolder.getView(R.id.iv_motrol);
		sq.setTag(t);
		sq.setOnClickListener(clickListener);
		bottom_share.setTag(t);
		bottom_share.setOnClickListener(clickListener);
		// A fresh grid adapter is made on every bind because a recycled row may now show another
		// comment's thumbnails.
		ForumGridAdapter gridAdapter=new ForumGridAdapter(context, t.getThb_pictures(), true, itemSize);
		gridAdapter.setImageUrls(t.getThb_pictures());
		gridAdapter.setSelectedUrls(t.getPictures());
		gridView.setAdapter(gridAdapter);
		// When the flag is true, the loader also gets a default drawable; otherwise the
		// two-argument display call is used.
		if (position) {
			imageLoader.display(head, t.getHeadimage(), R.drawable.cs_pub_default_pic);
		}else{
			imageLoader.display(head, t.getHeadimage());
		}
		imageLoader.display(ivLevel, t.getLevel_pic());
		// The medal view is hidden when the URL is empty and explicitly shown otherwise, so a
		// recycled row that hid it does not stay hidden.
		if (StringUtils.isEmpty(t.getMedal_pic())) {
			ivmotrol.setVisibility(View.GONE);
		}else{
			ivmotrol.setVisibility(View.VISIBLE);
			imageLoader.display(ivmotrol, t.getMedal_pic());
		}
		
		name.setText(BlankChecker.toDisplayText(t.getNickname()));
		time.setText(t.getTime());
		content.setText(t.getContent());
		
		// The bean is stored as the tag so that onClick can tell whose avatar or name was tapped.
		head.setTag(t);
		name.setTag(t);
		head.setOnClickListener(this);
		name.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		// Only the head and name views use this listener, and both carry the bean as their tag, so
		// this cast holds.
		OneShoppingCommentBean item=(OneShoppingCommentBean) view.getTag();
		ForumSelfActivity.launcher(context, item.getUserid(),item.getNickname());
	}
}

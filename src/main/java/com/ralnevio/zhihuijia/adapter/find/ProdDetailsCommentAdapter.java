/*
 * Fills comment rows for product details with an avatar, a masked nickname, time, score, a rating
 * bar, text, level and medal badges, and a picture grid. BaseListAdapter supplies the row holder
 * and a scrolling flag to convert. While scrolling, the avatar loads with a default picture and
 * the picture grid is told to show placeholders. The adapter also listens for clicks on the avatar
 * and nickname. Each of these views holds its comment as a tag, so onClick opens that author's
 * forum page.
 */
package com.ralnevio.zhihuijia.adapter.find;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.forum.ForumSelfActivity;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.find.ProdDetailsCommentEntity;
import com.ralnevio.zhihuijia.utils.PhoneValidator;
import com.ralnevio.zhihuijia.view.CircleImageView;
import com.ralnevio.zhihuijia.view.IGridView;

import java.util.List;

/**
 * @Description: 服务评论
 */

public class ProdDetailsCommentAdapter extends BaseListAdapter<ProdDetailsCommentEntity> implements android.view.View.OnClickListener{
	private Context context;
	/**
	 * A single loader is shared by every row of this adapter.
	 */
	private final ImageLoader imageLoader = new ImageLoader();
	private int pictureColumns;
	/**
	 * Reassigned on every convert, so this field only ever holds the adapter of the last row
	 * bound.
	 */
	private CommentPictureAdapter pictureAdapter; 
	
	public ProdDetailsCommentAdapter(Context context,AbsListView view, List<ProdDetailsCommentEntity> data, int pictureColumns) {
		super(view, data, R.layout.csl_find_prods_details_discuss);
		this.context = context;
		this.pictureColumns = pictureColumns;
	}

	@Override
	public void convert(ListViewHolder helper, ProdDetailsCommentEntity t, boolean scrolling) {
		CircleImageView discussHeadImgIv = helper.getView(R.id.discuss_head_img);
		TextView discussNickNameTv = helper.getView(R.id.discuss_nicke_name);
		TextView discussTimeTv = helper.getView(R.id.discuss_time_tv);
		TextView discussCountGradeTv = helper.getView(R.id.discuss_count_grade_tv);
		RatingBar ratingbar = helper.getView(R.id.discuss_grade_ratbar);
		TextView discussInfoTv = helper.getView(R.id.discuss_info_tv);
		IGridView discussPictureIv = helper.getView(R.id.discuss_show_picture);
		
		ImageView modtrodIV=helper.getView(R.id.iv_modetrod);
		ImageView ivLavel=helper.getView(R.id.iv_level);
		imageLoader.display(ivLavel, t.getLevel_pic());
		// The medal view is switched back to visible when a picture exists, because recycled rows
		// may have hidden it.
		if (StringUtils.isEmpty(t.getMedal_pic())) {
			modtrodIV.setVisibility(View.GONE);
		}else {
			modtrodIV.setVisibility(View.VISIBLE);
			imageLoader.display(modtrodIV, t.getMedal_pic());
		}
		discussNickNameTv.setText(PhoneValidator.maskPhone(t.getNickname()));
		discussTimeTv.setText(t.getTime());
		discussCountGradeTv.setText(t.getScore()+"分");
		// The score text is parsed as a float and halved, so "8" gives a rating of 4.0. Text that
		// isn't numeric makes Float.valueOf throw NumberFormatException.
		ratingbar.setRating(Float.valueOf(t.getScore())/2);
		discussInfoTv.setText(t.getContent());
		
		// A fresh grid adapter is built for every bind from the thumbnail list, the full picture
		// list and the column count.
		pictureAdapter = new CommentPictureAdapter(context, t.getThb_pictures(), t.getPictures(),
				pictureColumns);
		
		// Both branches pass the scrolling flag through, so the grid shows placeholders only while
		// the list is scrolling.
		if(scrolling){
			imageLoader.display(discussHeadImgIv, t.getHeadimage(),R.drawable.cs_pub_default_pic);
			pictureAdapter.setShowDefaultPlaceholder(scrolling);
		}else{
			imageLoader.display(discussHeadImgIv, t.getHeadimage());
			pictureAdapter.setShowDefaultPlaceholder(scrolling);
		}
		discussPictureIv.setAdapter(pictureAdapter);

		// Tags are reset on every bind so that a recycled view's click refers to the comment now
		// shown.
		discussHeadImgIv.setTag(t);
		discussNickNameTv.setTag(t);
		
		discussHeadImgIv.setOnClickListener(this);
		discussNickNameTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// This cast relies on convert having tagged the clicked view with its comment.
		ProdDetailsCommentEntity data=(ProdDetailsCommentEntity) v.getTag();
		ForumSelfActivity.launcher(context, data.getUserid(),data.getNickname());
	}

}

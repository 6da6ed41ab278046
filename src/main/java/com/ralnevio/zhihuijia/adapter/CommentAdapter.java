/*
 * Binds CommentEntity records into one of two comment layouts, chosen once by the type argument.
 * Each row shows the masked nickname, a friendly form of the comment time, the content, the
 * avatar, and the level and medal pictures. The adapter is also the click listener for the avatar
 * and the name. It reads the tapped entity back from the view tag and opens ForumSelfActivity for
 * that commenter.
 */
package com.ralnevio.zhihuijia.adapter;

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
import com.ralnevio.zhihuijia.data.find.CommentEntity;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.ralnevio.zhihuijia.utils.PhoneValidator;
import com.ralnevio.zhihuijia.utils.TimeUtils;

import java.util.Date;
import java.util.List;

public class CommentAdapter extends BaseListAdapter<CommentEntity> implements View.OnClickListener {
	
	private final ImageLoader imageLoader = new ImageLoader();

	public CommentAdapter(AbsListView listView, List<CommentEntity> list, int type) {
		// Type 0 selects csl_yellowpage_discuss_item; any other value selects
		// csl_yellowpage_discuss_item1.
		super(listView, list,type == 0 ? R.layout.csl_yellowpage_discuss_item:R.layout.csl_yellowpage_discuss_item1);
	}
	
	@Override
	public void bindView(ListViewHolder holder, CommentEntity data, boolean row) {
		ImageView dissHeadIv = holder.getView(R.id.yp_discuss_head);
		TextView dissNameTv = holder.getView(R.id.yp_discuss_name);
		TextView dissTimeTv = holder.getView(R.id.yp_discuss_time);
		TextView dissConteTv = holder.getView(R.id.yp_discuss_content);
		ImageView dissLevelImg = holder.getView(R.id.yp_discuss_level_img);
		ImageView dissMetrolImg = holder.getView(R.id.yp_discuss_metrol_img);
		
		dissNameTv.setText(PhoneValidator.maskPhone(data.nickname));
		// The time string is parsed with the pattern "yyyy-MM-dd HH:mm:ss" before being turned
		// into friendly text.
		Date d = DateUtils.parse(data.time, "yyyy-MM-dd HH:mm:ss");
		dissTimeTv.setText(TimeUtils.friendlyTime(d));
		dissConteTv.setText(data.content);
		// When row is true, the avatar is loaded with cs_pub_default_pic passed as the extra
		// drawable; otherwise the two-argument overload is used.
		if(row) {
			imageLoader.display(dissHeadIv, data.headimage, R.drawable.cs_pub_default_pic);
		} else {
			imageLoader.display(dissHeadIv,data.headimage);
		}
		
		imageLoader.display(dissLevelImg, data.getLevel_pic());
		// An empty medal picture hides the medal view, so a reused row does not keep the last
		// medal.
		if(!StringUtils.isEmpty(data.getMedal_pic())){
			dissMetrolImg.setVisibility(View.VISIBLE);
			imageLoader.display(dissMetrolImg, data.getMedal_pic());
		}else{
			dissMetrolImg.setVisibility(View.GONE);
		}
		// The entity is stored on both clickable views because one shared onClick has to learn
		// which comment was tapped.
		dissHeadIv.setTag(data);
		dissNameTv.setTag(data);
		dissHeadIv.setOnClickListener(this);
		dissNameTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		CommentEntity tag = (CommentEntity) view.getTag();
		// context comes from BaseListAdapter; the user id and nickname are taken from the tapped
		// comment.
		ForumSelfActivity.launcher(context, tag.getUserid(),tag.getNickname());
	}
	
}

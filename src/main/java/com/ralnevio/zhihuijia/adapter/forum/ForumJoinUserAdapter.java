/*
 * Shows the users who joined a forum post as cells with a round avatar and a nickname. Every cell
 * is forced to the width and height of the ImageSize given at construction. Avatars are loaded
 * through an ImageLoader owned by this adapter.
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
import com.ralnevio.zhihuijia.core.utils.BlankChecker;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.forum.ForumJoinUserEntity;
import com.ralnevio.zhihuijia.utils.ViewUtils;
import com.ralnevio.zhihuijia.view.CircleImageView;

import java.util.List;

public class ForumJoinUserAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private ImageSize sizeProvider;
	private ViewGroup.LayoutParams itemLayoutParams;

	private List<ForumJoinUserEntity> entities;

	public ForumJoinUserAdapter(Context context, List<ForumJoinUserEntity> entities, ImageSize sizeProvider) {
		imageLoader = new ImageLoader();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.sizeProvider = sizeProvider;
		this.entities = entities;
		
		// Built once and shared by every row. This means sizeProvider must be non-null at
		// construction, and later size changes are not picked up.
		itemLayoutParams = new ViewGroup.LayoutParams(this.sizeProvider.getWidth(),
				this.sizeProvider.getHeight());
	}

	@Override
	public int getCount() {

		return entities == null ? 0 : entities.size();
	}

	@Override
	public Object getItem(int arg0) {
		return entities == null ? null : entities.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		final ForumJoinUserEntity entity = entities.get(arg0);
		if (arg1 == null) {
			arg1 = inflater.inflate(R.layout.forum_detail_acctuser_item, null);
		}
		
		// Applied on every bind, so new and recycled views alike take the fixed size.
		arg1.setLayoutParams(itemLayoutParams);

		TextView nameTV = (TextView) ViewUtils.findView(arg1,
				R.id.forum_detail_acctuser_item_name);
		CircleImageView headImgIV = (CircleImageView) ViewUtils.findView(arg1,
				R.id.forum_detail_acctuser_item_headimg);
		// Resets to the default picture first, so a recycled cell does not keep the previous
		// user's avatar before the new one is displayed.
		headImgIV.setImageResource(R.drawable.cs_pub_default_pic);
		imageLoader.display(headImgIV, entity.getHeadimage());
		nameTV.setText(BlankChecker.toDisplayText(entity.getNickname()));

		return arg1;
	}

}

/*
 * Adapter for the list of the user's own replies, one row per FourmMyReplyInfoBean. Each row shows
 * the original post title, a friendly time, the author's name, avatar, level and medal images, the
 * type name, and the like and comment counts. It also builds a nested ReplyCommentAdapter for the
 * row's replylist. The click listener given through setClickListener is attached to the user-info
 * area and the reply button, and is handed on to each nested adapter.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.utils.BlankChecker;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.forum.FourmMyReplyInfoBean;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.ralnevio.zhihuijia.utils.TimeUtils;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

/**
 * 我的回帖列表适配器
 * 
 * @title ForumMyReplyListAdapter
 */
public class ForumMyReplyListAdapter extends BaseAdapter {
	private List<FourmMyReplyInfoBean> replies;
	private ImageLoader imageLoader = new ImageLoader();
	private ImageSize imageSize;
	private View.OnClickListener clickListener;
	private Context context;

	/**
	 * Leaves context and replies null. getCount then returns 0, so no rows are requested.
	 */
	public ForumMyReplyListAdapter() {

	}

	public ForumMyReplyListAdapter(Context context, List<FourmMyReplyInfoBean> replies, ImageSize imageSize) {
		super();
		this.context = context;
		this.replies = replies;
		this.imageSize = imageSize;
	}

	/**
	 * Must be set before rows are rendered. getView copies the current listener into views and
	 * into each new nested adapter.
	 */
	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return replies == null ? 0 : replies.size();
	}

	@Override
	public Object getItem(int arg0) {
		return replies == null ? null : replies.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int postion, View view, ViewGroup group) {
		// There is no null check on replies here. The code relies on getCount returning 0 when the
		// list is null.
		final FourmMyReplyInfoBean baseBean = replies.get(postion);
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflates without a parent only when there is no recycled view. Otherwise the convert
			// view is rebound in place.
			view = inflater.inflate(R.layout.forum_fragment_myreply_list_item, null);
		}

		// 用户信息
		View userInfo = ViewUtils.findView(view, R.id.forum_comment_item_userinfo);
		TextView nickname = ViewUtils.findView(view, R.id.forum_comment_item_name);
		TextView time = ViewUtils.findView(view, R.id.forum_comment_item_time);
		TextView typ_title = ViewUtils.findView(view, R.id.forum_comment_item_title);
		ImageView headimg = ViewUtils.findView(view, R.id.forum_comment_item_img);
		ImageView levelimg = ViewUtils.findView(view, R.id.forum_comment_item_level_img);
		ListView replylist = ViewUtils.findView(view, R.id.forum_comment_item_comments);
		View replymain = ViewUtils.findView(view, R.id.forum_comment_item_comments_ly);
		TextView replyBtn = ViewUtils.findView(view, R.id.forum_comment_item_reply);
		TextView typ_name = ViewUtils.findView(view, R.id.forum_comment_item_typname);
		TextView good_count = ViewUtils.findView(view, R.id.forum_comment_item_zancount);
		TextView comment_count = ViewUtils.findView(view, R.id.forum_comment_item_replycount);
		ImageView mottolimg = ViewUtils.findView(view, R.id.forum_comment_item_motrol_img);

		// The user-info area and the reply button both carry the row bean as their plain tag and
		// share one listener, which must tell them apart by the view it receives.
		userInfo.setTag(baseBean);
		userInfo.setOnClickListener(clickListener);
		replyBtn.setTag(baseBean);
		replyBtn.setOnClickListener(clickListener);

		typ_title.setText("原帖 : " + baseBean.getTitle());
		// creation_time is parsed with the pattern yyyy-MM-dd HH:mm:ss and then turned into a
		// relative time string.
		time.setText(TimeUtils.friendlyTime(DateUtils.parse(baseBean.getCreation_time(), "yyyy-MM-dd HH:mm:ss")));
		nickname.setText(BlankChecker.toDisplayText(baseBean.getNickname()));
		imageLoader.display(headimg, baseBean.getHeadimage());
		imageLoader.display(levelimg, baseBean.getLevel_pic());
		if (!StringUtils.isEmpty(baseBean.getMedal_pic())) {
			mottolimg.setVisibility(View.VISIBLE);
			imageLoader.display(mottolimg, baseBean.getMedal_pic());
		} else {
			mottolimg.setVisibility(View.GONE);
		}

		// Clears the nested list first so a recycled row never shows the previous item's replies.
		// A fresh ReplyCommentAdapter is built on every bind.
		replylist.setAdapter(null);
		replymain.setVisibility(View.VISIBLE);
		if(baseBean.getReplylist() != null && !baseBean.getReplylist().isEmpty()) {
			ReplyCommentAdapter replyAdapter = new ReplyCommentAdapter(context, baseBean.getReplylist(), baseBean, imageSize);
			replyAdapter.setClickListener(clickListener);
			replylist.setAdapter(replyAdapter);
		}else {
			replymain.setVisibility(View.GONE);
		}

		typ_name.setText(baseBean.getType_name());
		good_count.setText(String.valueOf(baseBean.getGood_count()));
		comment_count.setText(String.valueOf(baseBean.getComment_count()));

		return view;
	}

}

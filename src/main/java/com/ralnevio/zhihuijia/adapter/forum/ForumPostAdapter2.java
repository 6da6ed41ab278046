/*
 * Binds forum post beans to rows of a ListView, filling avatar, nickname, counts, time, summary,
 * images and a title decorated with inline icons. getView reuses row views through a
 * ForumPostViewHolder, then hands the title to applyTitleSpans, which builds marker text and swaps
 * each marker for a CenteredImageSpan. The adapter registers itself as the list's scroll listener;
 * the shared scrolling flag makes images bound mid-scroll get a placeholder, and going idle
 * rebinds the visible rows. Row clicks go to small listener classes that read the package-private
 * callback fields and pass on the row position; the ones shown here ignore a click while their
 * callback is null.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.ShowImageActivity;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.forum.ForumBBsImagsEntity;
import com.ralnevio.zhihuijia.data.forum.ForumBBsListBean;
import com.ralnevio.zhihuijia.listener.IndexCallback;
import com.ralnevio.zhihuijia.listener.ItemCallback;
import com.ralnevio.zhihuijia.listener.PositionCallback;
import com.ralnevio.zhihuijia.listener.SelectCallback;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.ralnevio.zhihuijia.utils.PhoneValidator;
import com.ralnevio.zhihuijia.view.ForumPostGridView;
import com.ralnevio.zhihuijia.view.roundimage.RoundedImageView;
import com.ralnevio.zhihuijia.widget.CenteredImageSpan;

import java.util.List;

public class ForumPostAdapter2 extends BaseAdapter implements OnScrollListener {
	
	/**
	 * Rows come straight from this list without copying, so the owner's changes show after
	 * notifyDataSetChanged; a null list yields zero rows.
	 */
	private List<ForumBBsListBean> beans;
	
	private Context context;
	
	/**
	 * One loader per adapter, used for avatars, medal, level and single-image thumbnails.
	 */
	private ImageLoader imageLoader = new ImageLoader();

	/**
	 * Pixel height for a single post image; also passed to each row's ForumPostImgAdapter.
	 */
	private int imageSize;
	
	/**
	 * Scratch state for applyTitleSpans: this builder and the span, drawable and icon span below
	 * are overwritten on every call and carry nothing from one row to the next.
	 */
	private StringBuilder titleBuilder = new StringBuilder();
	
	private CenteredImageSpan iconSpan = null;
	
	private SpannableString titleSpan;
	
	private Drawable titleIcon;
	
	/**
	 * Icon height in pixels, 15dp converted in the constructor; every title icon is scaled to this
	 * height.
	 */
	private int iconSize;
	
	/**
	 * True while the list is moving; set only by onScrollStateChanged and read when binding
	 * images.
	 */
	private boolean scrolling;
	
	private ListView listView;
	
	/**
	 * Read only when a row view is first inflated, so it must be set before the list creates its
	 * rows.
	 */
	private boolean showDelete;
	
	/**
	 * Callbacks invoked with a row position by the click listener classes in this package, which
	 * read these fields directly.
	 */
	PositionCallback replyListener;
	
	IndexCallback deleteListener;
	
	SelectCallback lookListener;
	
	ItemCallback themeListener;
	
	/**
	 * The list is required up front because the adapter attaches itself as its scroll listener;
	 * context is used for inflation, resources and starting activities.
	 */
	public ForumPostAdapter2(Context context, List<ForumBBsListBean> beans, int imageSize, ListView listView) {
		this.scrolling = false;
		this.showDelete = false;
		this.context = context;
		this.beans = beans;
		this.imageSize = imageSize;
		this.listView = listView;
		// Replaces any scroll listener already on the list and ties the placeholder logic to this
		// list's scroll state.
		this.listView.setOnScrollListener(this);
		this.iconSize = DensityUtils.dpToPx(context, 15f);
	}

	/**
	 * Opens ShowImageActivity: the pic URL of each entry goes into the imageUrls extra in list
	 * order, and position is passed as image_position.
	 */
	void startImageActivity(int position, List<ForumBBsImagsEntity> images) {
		Intent intent = new Intent(context, ShowImageActivity.class);
		String[] imageUrls = new String[images.size()];
		for (int i = 0; i < images.size(); i++) imageUrls[i] = images.get(i).pic;
		intent.putExtra("imageUrls", imageUrls);
		intent.putExtra("image_position", position);
		context.startActivity(intent);
	}
	
	/**
	 * Builds the title as marker text followed by bean.title, then replaces each marker with an
	 * image span by character offset; markers are #D (2 chars, isTop), #R (2, recommend) and #SS
	 * or #VV (3, bbs_type 3 or 2), appended in that order.
	 */
	private void applyTitleSpans(ForumBBsListBean bean, TextView titleText){
		// The builder is shared, so it is cleared before each row's markers are appended.
		titleBuilder.setLength(0);
		if(bean.isTop == 1){
			titleBuilder.append("#D");
		}
		if(bean.recommend == 1){
			titleBuilder.append("#R");
		}
		if(bean.bbs_type == 3){
			titleBuilder.append("#SS");
		}else if(bean.bbs_type == 2){
			titleBuilder.append("#VV");
		}
		titleBuilder.append(bean.title);
		
		// Span offsets must match the marker lengths appended above; e.g. isTop 1, recommend 1,
		// bbs_type 3 gives "#D#R#SS" plus the title, with icons over 0-2, 2-4 and 4-7, leaving the
		// title untouched.
		if(bean.isTop == 1 && bean.recommend == 1){// 精华帖子且 是推荐贴子
			titleSpan = new SpannableString(titleBuilder.toString());
			// 精华帖子图标
			titleIcon = context.getResources().getDrawable(R.drawable.forum_post_digest_icon);
			// Scales the icon to iconSize high keeping its aspect ratio, multiplying before
			// dividing so integer division loses less; e.g. a 30x20 drawable with iconSize 45 gets
			// width 45*30/20 = 67.
			titleIcon.setBounds(0, 0, iconSize*titleIcon.getMinimumWidth()/titleIcon.getMinimumHeight(), iconSize);
			iconSpan = new CenteredImageSpan(titleIcon);
			titleSpan.setSpan(iconSpan, 0,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// 推荐贴子图标
			titleIcon = context.getResources().getDrawable(R.drawable.forum_post_recommed_icon);
			titleIcon.setBounds(0, 0, iconSize*titleIcon.getMinimumWidth()/titleIcon.getMinimumHeight(), iconSize);
			iconSpan = new CenteredImageSpan(titleIcon);
			titleSpan.setSpan(iconSpan, 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			if(bean.bbs_type == 3){ // 运动贴子/报名贴子图标
				titleIcon = context.getResources().getDrawable(R.drawable.forum_post_sport_icon);
				titleIcon.setBounds(0, 0, iconSize*titleIcon.getMinimumWidth()/titleIcon.getMinimumHeight(), iconSize);
				iconSpan = new CenteredImageSpan(titleIcon);
				titleSpan.setSpan(iconSpan, 4, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if(bean.bbs_type == 2){ // 投票贴子图标
				titleIcon = context.getResources().getDrawable(R.drawable.forum_post_vote_icon);
				titleIcon.setBounds(0, 0, iconSize*titleIcon.getMinimumWidth()/titleIcon.getMinimumHeight(), iconSize);
				iconSpan = new CenteredImageSpan(titleIcon);
				titleSpan.setSpan(iconSpan, 4, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}			
			titleText.setText(titleSpan);
		} else if(bean.isTop == 1 && bean.recommend == 0){ // 精华帖子且不是推荐贴子
			titleSpan = new SpannableString(titleBuilder.toString());
			// 精华帖子图标
			titleIcon = context.getResources().getDrawable(R.drawable.forum_post_digest_icon);
			titleIcon.setBounds(0, 0, iconSize*titleIcon.getMinimumWidth()/titleIcon.getMinimumHeight(), iconSize);
			iconSpan = new CenteredImageSpan(titleIcon);
			titleSpan.setSpan(iconSpan, 0,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	
			if(bean.bbs_type == 3){ // 运动贴子/报名贴子图标
				titleIcon = context.getResources().getDrawable(R.drawable.forum_post_sport_icon);
				titleIcon.setBounds(0, 0, iconSize*titleIcon.getMinimumWidth()/titleIcon.getMinimumHeight(), iconSize);
				iconSpan = new CenteredImageSpan(titleIcon);
				titleSpan.setSpan(iconSpan, 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if(bean.bbs_type == 2){ // 投票贴子图标
				titleIcon = context.getResources().getDrawable(R.drawable.forum_post_vote_icon);
				titleIcon.setBounds(0, 0, iconSize*titleIcon.getMinimumWidth()/titleIcon.getMinimumHeight(), iconSize);
				iconSpan = new CenteredImageSpan(titleIcon);
				titleSpan.setSpan(iconSpan, 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}			
			titleText.setText(titleSpan);
		} else if(bean.isTop == 0 && bean.recommend == 1){ // 不是精华帖子且是推荐贴子
			titleSpan = new SpannableString(titleBuilder.toString());
			// 推荐贴子图标
			titleIcon = context.getResources().getDrawable(R.drawable.forum_post_recommed_icon);
			titleIcon.setBounds(0, 0, iconSize*titleIcon.getMinimumWidth()/titleIcon.getMinimumHeight(), iconSize);
			iconSpan = new CenteredImageSpan(titleIcon);
			titleSpan.setSpan(iconSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			if(bean.bbs_type == 3){ // 运动贴子/报名贴子图标
				titleIcon = context.getResources().getDrawable(R.drawable.forum_post_sport_icon);
				titleIcon.setBounds(0, 0, iconSize*titleIcon.getMinimumWidth()/titleIcon.getMinimumHeight(), iconSize);
				iconSpan = new CenteredImageSpan(titleIcon);
				titleSpan.setSpan(iconSpan, 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if(bean.bbs_type == 2){ // 投票贴子图标
				titleIcon = context.getResources().getDrawable(R.drawable.forum_post_vote_icon);
				titleIcon.setBounds(0, 0, iconSize*titleIcon.getMinimumWidth()/titleIcon.getMinimumHeight(), iconSize);
				iconSpan = new CenteredImageSpan(titleIcon);
				titleSpan.setSpan(iconSpan, 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}	
			titleText.setText(titleSpan);
		} else if(bean.isTop == 0 && bean.recommend == 0){ // 不是精华帖子且不是推荐贴子
			titleSpan = new SpannableString(titleBuilder.toString());
			if(bean.bbs_type == 3){ // 运动贴子/报名贴子图标
				titleIcon = context.getResources().getDrawable(R.drawable.forum_post_sport_icon);
				titleIcon.setBounds(0, 0, iconSize*titleIcon.getMinimumWidth()/titleIcon.getMinimumHeight(), iconSize);
				iconSpan = new CenteredImageSpan(titleIcon);
				titleSpan.setSpan(iconSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if(bean.bbs_type == 2){ // 投票贴子图标
				titleIcon = context.getResources().getDrawable(R.drawable.forum_post_vote_icon);
				titleIcon.setBounds(0, 0, iconSize*titleIcon.getMinimumWidth()/titleIcon.getMinimumHeight(), iconSize);
				iconSpan = new CenteredImageSpan(titleIcon);
				titleSpan.setSpan(iconSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}	
			titleText.setText(titleSpan);
		} else {
			titleText.setText(bean.title);
		}
		// Status icons are appended after the text is set, each from its own short marker string
		// covered fully by one span; the end_time expiry check picks forum_post_over_icon when
		// expired, else forum_post_ing_icon.
		if(bean.bbs_type == 3){//  报名贴子
			if(DateUtils.isExpired(bean.end_time)){
				titleIcon = context.getResources().getDrawable(R.drawable.forum_post_over_icon);
			} else {				
				titleIcon = context.getResources().getDrawable(R.drawable.forum_post_ing_icon);
			}
			titleIcon.setBounds(0, 0, iconSize*titleIcon.getMinimumWidth()/titleIcon.getMinimumHeight(), iconSize);
			iconSpan = new CenteredImageSpan(titleIcon);
			titleSpan = new SpannableString("#SPT");
			titleSpan.setSpan(iconSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			titleText.append(titleSpan);
		} else if(bean.bbs_type == 2){// 投票贴子
			// Vote posts get two trailing icons: a choice-type icon (#O when vote_type is 0, #T
			// otherwise) and then the same expiry icon as type 3 posts.
			if(bean.vote_type == 0){// 单选投票
				titleIcon = context.getResources().getDrawable(R.drawable.forum_post_radio_icon);
				titleIcon.setBounds(0, 0, iconSize*titleIcon.getMinimumWidth()/titleIcon.getMinimumHeight(), iconSize);
				iconSpan = new CenteredImageSpan(titleIcon);
				titleSpan = new SpannableString("#O");
				titleSpan.setSpan(iconSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				titleText.append(titleSpan);
				if(DateUtils.isExpired(bean.end_time)){
					titleIcon = context.getResources().getDrawable(R.drawable.forum_post_over_icon);
				}else {
					titleIcon = context.getResources().getDrawable(R.drawable.forum_post_ing_icon);
				}
				titleIcon.setBounds(0, 0, iconSize*titleIcon.getMinimumWidth()/titleIcon.getMinimumHeight(), iconSize);
				iconSpan = new CenteredImageSpan(titleIcon);
				titleSpan = new SpannableString("#SPT");
				titleSpan.setSpan(iconSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				titleText.append(titleSpan);
			}else {// 复选投票
				titleIcon = context.getResources().getDrawable(R.drawable.forum_post_multiple_icon);
				titleIcon.setBounds(0, 0, iconSize*titleIcon.getMinimumWidth()/titleIcon.getMinimumHeight(), iconSize);
				iconSpan = new CenteredImageSpan(titleIcon);
				titleSpan = new SpannableString("#T");
				titleSpan.setSpan(iconSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				titleText.append(titleSpan);
				if(DateUtils.isExpired(bean.end_time)){
					titleIcon = context.getResources().getDrawable(R.drawable.forum_post_over_icon);
				}else {
					titleIcon = context.getResources().getDrawable(R.drawable.forum_post_ing_icon);
				}
				titleIcon.setBounds(0, 0, iconSize*titleIcon.getMinimumWidth()/titleIcon.getMinimumHeight(), iconSize);
				iconSpan = new CenteredImageSpan(titleIcon);
				titleSpan = new SpannableString("#SPT");
				titleSpan.setSpan(iconSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				titleText.append(titleSpan);
			}
		}
	}

	public void setDeleteListener(IndexCallback deleteListener) {
		this.deleteListener = deleteListener;
	}

	public void setReplyListener(PositionCallback replyListener) {
		this.replyListener = replyListener;
	}

	
	public void setLookListener(SelectCallback lookListener) {
		this.lookListener = lookListener;
	}

	public void setThemeListener(ItemCallback themeListener) {
		this.themeListener = themeListener;
	}

	public void setShowDelete(boolean showDelete) {
		this.showDelete = showDelete;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list asks for none.
		return beans == null ? 0 : beans.size();
	}

	@Override
	public Object getItem(int position) {

		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the id, so ids do not follow a post across inserts or removals.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ForumPostViewHolder holder = null;
		// Inflation and view lookup happen only for new rows; recycled rows get their holder back
		// from the view tag.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.forum_item_sport_post, parent, false);
			holder = new ForumPostViewHolder(this);
			holder.avatarImage = (RoundedImageView) convertView.findViewById(R.id.type_head_iv);
			holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.llayout_theme);
			holder.nameText = (TextView) convertView.findViewById(R.id.nick_name_tv);
			holder.timeText = (TextView) convertView.findViewById(R.id.reply_number_tv);
			holder.contentText = (TextView) convertView.findViewById(R.id.good_number_tv);
			holder.floorText = (TextView) convertView.findViewById(R.id.send_time_tv);
			holder.titleText = (TextView) convertView.findViewById(R.id.title_tv);
			holder.summaryText = (TextView) convertView.findViewById(R.id.describe_tv);
			holder.imageGrid = (ForumPostGridView) convertView.findViewById(R.id.picture_gv);
			holder.countText = (TextView) convertView.findViewById(R.id.point_tv);
			holder.levelImage = (ImageView) convertView.findViewById(R.id.one_iv);
			// Fixes the single-image height to imageSize; its width is set per bean below to keep
			// the aspect ratio.
			holder.levelImage.getLayoutParams().height = imageSize;
			holder.footer = new ForumPostImgAdapter(context, imageSize);
			holder.imageGrid.setAdapter(holder.footer);
			holder.medalImage = (ImageView) convertView.findViewById(R.id.level_img);
			holder.commentsContainer = convertView.findViewById(R.id.view_1);
			holder.lzImage = (ImageView) convertView.findViewById(R.id.medic_img);
			holder.deleteText = (TextView) convertView.findViewById(R.id.look_can_tv);
			holder.moreText = (TextView) convertView.findViewById(R.id.delete_post_tv);
			// Evaluated once per inflated view, so recycled rows keep the visibility they were
			// created with; with showDelete true the view carrying DeleteClickListener is hidden.
			if(showDelete){
				holder.moreText.setVisibility(View.GONE);
			}
			convertView.setTag(holder);
		} else {
			holder = (ForumPostViewHolder) convertView.getTag();
		}
		ForumBBsListBean bean = beans.get(position);
		imageLoader.display(holder.avatarImage, bean.headimage);
		imageLoader.display(holder.lzImage, bean.medal_pic);
		// Counts are concatenated into strings so setText takes text, not an int resource id.
		holder.timeText.setText(""+bean.comment_count);
		holder.contentText.setText(""+bean.click_count);
		holder.nameText.setText(PhoneValidator.maskPhone(bean.nickname));
		holder.floorText.setText(DateUtils.formatTime(bean.creation_time));
		// Both branches set visibility so a recycled row never keeps the previous post's summary
		// state.
		if(!TextUtils.isEmpty(bean.content)){
			holder.summaryText.setVisibility(View.VISIBLE);
			holder.summaryText.setText(bean.content);
		}else{
			holder.summaryText.setVisibility(View.GONE);
		}
		imageLoader.display(holder.medalImage, bean.level_pic);
		// Chooses the image layout from img_count, not from the size of images: more than one uses
		// the grid, exactly one uses levelImage, zero hides both.
		int imageCount = bean.img_count;
		if (imageCount > 1) {
			// The grid adapter gets the scrolling flag as well; its listeners are rebuilt on each
			// bind because the bean changes when the row is recycled.
			holder.footer.setImages(bean.images, bean.img_count, scrolling);
			holder.imageGrid.setOnItemClickListener(new BbsImageItemClickListener(this, bean));
			holder.imageGrid.setOnTouchInvalidPositionListener(new ForumGridTouchListener(this));
			holder.levelImage.setVisibility(View.GONE);
			holder.imageGrid.setVisibility(View.VISIBLE);
		} else if (imageCount == 1) {
			// Needs images to hold at least one entry whenever img_count is 1.
			ForumBBsImagsEntity image = bean.images.get(0);
			holder.imageGrid.setVisibility(View.GONE);
			holder.levelImage.setVisibility(View.VISIBLE);
			LayoutParams layoutParams = holder.levelImage.getLayoutParams();
			// Width follows the image's tw/th ratio at height imageSize; e.g. tw 400, th 300 and
			// imageSize 150 give width 200.
			layoutParams.width = (int) (image.tw * imageSize / image.th);
			holder.levelImage.setOnClickListener(new BbsImageClickListener(this, bean, 0));
			// During a scroll the loader also gets the default picture drawable; the idle rebind
			// from onScrollStateChanged reaches the two-argument form.
			if (scrolling)
				imageLoader.display(holder.levelImage, image.thbpic, R.drawable.cs_pub_default_pic);
			else
				imageLoader.display(holder.levelImage, image.thbpic);
		} else {
			holder.levelImage.setVisibility(View.GONE);
			holder.imageGrid.setVisibility(View.GONE);
		}
		// Type 2 and 3 posts show the participant count with either the closed notice, when
		// daysUntil(end_time) is zero or less, or the raw end_time string.
		if(bean.bbs_type == 2 || bean.bbs_type == 3){
			long daysLeft = DateUtils.daysUntil(bean.end_time);
			if(daysLeft <= 0){
				holder.countText.setText(bean.actual_count+"人参与,报名已截止");
			}else {
				holder.countText.setText(bean.actual_count+"人参与,报名截止日期: "+bean.end_time);				
			}
			holder.countText.setVisibility(View.VISIBLE);
		} else {
			holder.countText.setVisibility(View.GONE);
		}
		// Listeners are created on each bind so they carry this row's current position; a recycled
		// view would otherwise report the position it was first bound to.
		holder.deleteText.setOnClickListener(new LookClickListener(this, position));
		holder.avatarImage.setOnClickListener(new ImageClickListener(this, position));
		holder.nameText.setOnClickListener(new ImageClickListener(this, position));
		holder.rootLayout.setOnClickListener(new ThemeClickListener(this, position));
		holder.moreText.setOnClickListener(new DeleteClickListener(this, position));
		// applyTitleSpans replaces the whole title text on every call, so recycled rows never keep
		// stale icons.
		applyTitleSpans(bean, holder.titleText);
		return convertView;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Going idle clears the flag and rebinds the visible rows so their images load without the
		// placeholder; any other state, touch scroll or fling, sets the flag.
		if (scrollState == SCROLL_STATE_IDLE) {
			scrolling = false;
			notifyDataSetChanged();
		} else {
			scrolling = true;
		}
	}
}

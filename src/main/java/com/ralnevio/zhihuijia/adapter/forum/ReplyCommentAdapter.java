/*
 * Turns a list of reply entries into list rows, each with a styled "name: content" line, a
 * friendly timestamp and an image grid. getView builds the text with one shared colour span, click
 * spans and an icon span that replaces a "[LZ]" marker added when the replier is the thread owner.
 * It tags the row with its entry for the shared click listener and sizes the grid from the image
 * count. The span objects are made once in the constructors and reused by every row.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.ForumGridAdapter;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.image.ImageSize;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.BlankChecker;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.forum.ForumDetailImagsEntity;
import com.ralnevio.zhihuijia.data.forum.FourmMyReplyInfoBean;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.ralnevio.zhihuijia.utils.TimeUtils;
import com.ralnevio.zhihuijia.utils.ViewUtils;
import com.ralnevio.zhihuijia.widget.CenteredImageSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 回帖列表适配器
 * @title ReplyCommentAdapter
 */
public class ReplyCommentAdapter extends BaseAdapter {
	Context context;
	private List<FourmMyReplyInfoBean.ReplyItemEntity> replies;
	private ImageLoader imageLoader = new ImageLoader();
	/**
	 * Base cell size for the grid; a single image's width is kept between this size and three
	 * times it.
	 */
	private ImageSize imageSize;
	private View.OnClickListener clickListener;
	/**
	 * Supplies the thread owner's id for the marker and the forum id stamped onto each entry.
	 */
	private FourmMyReplyInfoBean forumInfo;
	/**
	 * Read from user preferences only in the four-argument constructor; getView compares its id
	 * with each replier's.
	 */
	private LoginBean loginUser;

	private ClickableSpan authorClickSpan;
	private ClickableSpan replyClickSpan;
	private ForegroundColorSpan nameColorSpan; // 用户名前景
	@SuppressWarnings("unused")
	private ForegroundColorSpan highlightSpan;
	private CenteredImageSpan lzIconSpan; // LZ icon
	@SuppressWarnings("unused")
	private CenteredImageSpan lzBadgeSpan; 
	@SuppressWarnings("unused")
	private AbsoluteSizeSpan smallSizeSpan;
	
	/**
	 * Uses the application context and sets no reply list, so getCount reports zero rows.
	 */
	public ReplyCommentAdapter() {
		this.context = BaseApplication.getInstance();
		authorClickSpan = new AuthorClickSpan2(this);
		replyClickSpan = new ReplyUserClickSpan2(this);
		initSpans();
	}
	
	public ReplyCommentAdapter(Context context, List<FourmMyReplyInfoBean.ReplyItemEntity> replies, FourmMyReplyInfoBean forumInfo, ImageSize imageSize) {
		super();
		this.context = context;
		this.replies = replies;
		this.imageSize = imageSize;
		this.forumInfo = forumInfo;
		
		authorClickSpan = new AuthorClickSpan2(this);
		replyClickSpan = new ReplyUserClickSpan2(this);
		initSpans();
		loginUser = (LoginBean) BaseApplication.getInstance().getUserPreference(context).getObject("APP_USER_KEY");
	}
	
	/**
	 * The icon is 20dp wide with height scaled by 36/57, e.g. 60px wide at 3x density gives
	 * 60*36/57 = 37.9, truncated to 37px; both image spans share this one drawable.
	 */
	private void initSpans() {
		highlightSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.light_blue));
		nameColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.light_blue));

		Drawable drawable = context.getResources().getDrawable(R.drawable.forum_lz_icon);
		int width = DensityUtils.dpToPx(context, 20.0F);
		int height = (int) (width * 36.0f / 57.0f);
		drawable.setBounds(0, 0, width, height);
		lzIconSpan = new CenteredImageSpan(drawable);
		lzBadgeSpan = new CenteredImageSpan(drawable);
		smallSizeSpan = new AbsoluteSizeSpan(DensityUtils.dpToPx(context, 10.0F));
	}
	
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
	public View getView(int postion, View convertView, ViewGroup arg2) {
		final FourmMyReplyInfoBean.ReplyItemEntity baseBean = replies.get(postion);
		// Stamps the forum id onto the entry so whoever reads the row's tag later has it.
		baseBean.setForumId(forumInfo.getForumid());
		boolean singleImage = baseBean.getImages() != null && baseBean.getImages().size() == 1;
		// A recycled row whose grid carries the single-image tag keeps its resized grid, so it is
		// dropped unless this entry is also single-image.
		if (convertView != null && !singleImage
				&& convertView.findViewById(R.id.forum_myreply_subcomment_item_imgs).getTag(R.id.selected_view) != null) {
			convertView = null; // 单图尺寸的行不复用于多图
		}
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent, so the layout's root parameters are not applied.
			convertView = inflater.inflate(R.layout.forum_myreply_comment_item, null);
		}

		// The stored time must match this pattern to be parsed before being shown as a friendly
		// time.
		String time = TimeUtils.friendlyTime(DateUtils.parse(baseBean.getTime(), "yyyy-MM-dd HH:mm:ss"));
		TextView txtInfo = ViewUtils.findView(convertView, R.id.forum_myreply_subcomment_item_info);
		TextView txtTime = ViewUtils.findView(convertView, R.id.forum_myreply_subcomment_item_time);
		GridView imagesGrid = ViewUtils.findView(convertView, R.id.forum_myreply_subcomment_item_imgs);
		View mainLayout = ViewUtils.findView(convertView, R.id.forum_myreply_subcomment_item_main);
		StringBuffer sb = new StringBuffer();
		String replyer = BlankChecker.toDisplayText(baseBean.getNickname());
		// The current user's own replies show "我" instead of the nickname.
		if(loginUser.id.equals(baseBean.getUserid()))
			replyer = "我";
		sb.append(replyer); // 回帖昵称
		// 楼主标识
		if (String.valueOf(baseBean.getUserid()).equals(forumInfo.getUserid()))
			sb.append("[LZ]");
		sb.append(": ");
		sb.append(baseBean.getContent());

		SpannableString ss = new SpannableString(sb);
		// 设置回帖人昵称颜色
		int end = replyer.length();
		ss.setSpan(nameColorSpan, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// 设置回帖人昵称超链接
		ss.setSpan(authorClickSpan, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// 楼主标识
		int start = sb.indexOf("[LZ]");
		end = start + "[LZ]".length();
		if (start >= 0) 
			ss.setSpan(lzIconSpan, start, end, 1);

		txtInfo.setTag(baseBean);
		txtInfo.setText(ss);
		// Without a link movement method the ClickableSpan on the name would get no touches.
		txtInfo.setMovementMethod(LinkMovementMethod.getInstance());
		
		// The shared click listener reads the entry back from this tag.
		mainLayout.setTag(R.id.selected_view, baseBean);
		mainLayout.setOnClickListener(clickListener);
		txtTime.setText(time);
		
		// Clearing first stops a recycled row from showing the previous entry's images when this
		// one has none.
		imagesGrid.setAdapter(null);
		if(baseBean.getImages() != null && baseBean.getImages().size()>0) {
			List<String> pics = new ArrayList<String>();
			List<String> thbpics = new ArrayList<String>();
			for (int i = 0; i < baseBean.getImages().size(); i++) {
				pics.add(baseBean.getImages().get(i).getPic()); // 大图
				thbpics.add(baseBean.getImages().get(i).getThbpic()); // 小图
			}
			
			if(baseBean.getImages().size()==1) { // 如果圈子的回复 只有一张图片时
				ForumDetailImagsEntity img = baseBean.getImages().get(0);
				int width=img.getTw(), height=img.getTh();
				// With size 100 and a 400x200 image, width becomes 300 and height 200*300/400 =
				// 150; a 50x80 image grows to 100x160.
				if (width > imageSize.getSize()*3) {
					width = imageSize.getSize()*3;
					height = (int) ((float) height * width / img.getTw());
				} else if (width > 0 && width < imageSize.getSize()) {
					width = imageSize.getSize();
					height = (int) ((float) height * width / img.getTw());
				}
				// 尺寸无效时使用默认大小
				if (width <= 0 || height < 0) {
					width = imageSize.getSize();
					height = width;
				}
				
				imagesGrid.getLayoutParams().width = width;
				imagesGrid.getLayoutParams().height = height;
				imagesGrid.setNumColumns(1);
				// Marks this grid as single-image so the reuse check above can spot it.
				imagesGrid.setTag(R.id.selected_view, Boolean.TRUE);
				ImageSize imageSizeOne = new ImageSize(width, height);
				ForumGridAdapter gridAdapter = new ForumGridAdapter(context, thbpics, true, imageSizeOne);
				// The grid shows the thumbnail URLs while the full-size URLs are passed alongside
				// them.
				gridAdapter.setSelectedUrls(pics);
				imagesGrid.setAdapter(gridAdapter);
			}else {
				ForumGridAdapter gridAdapter = new ForumGridAdapter(context, thbpics, true, imageSize);
				gridAdapter.setSelectedUrls(pics);
				imagesGrid.setAdapter(gridAdapter);
			}
			
		}
		
		
		return convertView;
	}

}

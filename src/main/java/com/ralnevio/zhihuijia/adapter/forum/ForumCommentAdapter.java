/*
 * Lists the comments of a forum post, rendering each one as a single TextView of styled, partly
 * clickable text. getView tags the TextView with its CommentEntity. buildCommentText then lays out
 * nickname, badge, content, time and delete link, recording each piece's start and end offsets so
 * spans can be placed afterward. Span objects are created once in initSpans and shared by every
 * row; the click spans find their comment through the TextView tag rather than holding it. Clicks
 * leave through the OnReplyListener and OnCommentClickListener set by the owner.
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
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.utils.BlankChecker;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.find.CommentEntity;
import com.ralnevio.zhihuijia.data.forum.ForumDetailEntity;
import com.ralnevio.zhihuijia.utils.DateUtils;
import com.ralnevio.zhihuijia.utils.TimeUtils;
import com.ralnevio.zhihuijia.utils.ViewUtils;
import com.ralnevio.zhihuijia.widget.CenteredImageSpan;

import java.util.List;

public class ForumCommentAdapter extends BaseAdapter {
	/**
	 * Package-visible so the click spans can start activities with it. initSpans reads resources
	 * through it, so it must be set before initSpans runs.
	 */
	Context context;
	private List<CommentEntity> commentList;
	private ForumDetailEntity forumDetail;
	
	/**
	 * Logged-in user, read once in initSpans. When it is null, the delete link and the self-name
	 * replacement are both skipped.
	 */
	private LoginBean currentUser;
	/**
	 * One instance of each click span serves all rows, because each span reads its comment from
	 * the clicked view's tag.
	 */
	private ClickableSpan authorClickSpan = new AuthorClickSpan(this);
	private ClickableSpan replyUserClickSpan = new ReplyUserClickSpan(this);
	private ClickableSpan deleteClickSpan = new DeleteClickSpan(this);
	
	private ForegroundColorSpan lightBlueSpan;
	private ForegroundColorSpan authorSpan;
	private ForegroundColorSpan deleteSpan;
	private AbsoluteSizeSpan textSizeSpan;
	private CenteredImageSpan lzIconSpan;
	private CenteredImageSpan lzIconSpanAlt;
	private ForegroundColorSpan timeSpan;
	private ImageSpan timeFlagSpan;
	private ImageSpan timeFlagSpanAlt;
	
	/**
	 * Package-visible so DeleteClickSpan and CommentItemClickListener can call these callbacks.
	 * Both stay null until their setters run.
	 */
	OnReplyListener replyListener;
	OnCommentClickListener itemClickListener;
	
	public ForumCommentAdapter(){
		initSpans();
	}
	
	public ForumCommentAdapter(Context context,List<CommentEntity> commentList,ForumDetailEntity forumDetail){
		this.context=context;
		this.commentList=commentList;
		this.forumDetail = forumDetail;
		
		// Called last because initSpans needs the context field already assigned.
		initSpans();
	}
	
	public void setReplyListener(OnReplyListener replyListener){
		this.replyListener = replyListener;
	}
	
	public void setItemClickListener(OnCommentClickListener itemClickListener){
		this.itemClickListener = itemClickListener;
	}
	
	// Builds the comment line: nickname, [LZ] badge, content, the time between two flag icons and an optional delete link
	private SpannableString buildCommentText(String nickname,String reUserId, String renickname,String renickname2,String content,String pubTime,String lz, LoginBean currentUser){
		StringBuffer buffer = new StringBuffer();
		
		// Offsets stay -1 when a piece is absent, and each span below is applied only for a start
		// of 0 or more. realnicknameEnd tracks where the text after the name begins; it stays 0
		// when there is no nickname.
		int fullnicknameStart = -1;int fullnicknameEnd = -1;
		int realnicknameEnd = 0;
		
		if(!StringUtils.isEmpty(nickname)){
			fullnicknameStart = 0;
			nickname = BlankChecker.toDisplayText(nickname);
			// reUserId receives the comment author's id from getView, so the current user's own
			// comments show the fixed self label instead of their nickname.
			if(currentUser != null && currentUser.id.equals(reUserId)){
				nickname = "我";
			}
			buffer.append(nickname);
			fullnicknameEnd = fullnicknameStart+nickname.length();
			realnicknameEnd = fullnicknameEnd;
		}
			
		int lzStart = -1;int lzEnd = -1;
		// lz carries the post owner's id, so the badge appears on the owner's comments. Its
		// placeholder text is later covered by lzIconSpan.
		if(lz != null && lz.equals(reUserId)){
			lzStart= realnicknameEnd;
			String lzStr = "[LZ]";
			buffer.append(lzStr);
			lzEnd = lzStart+lzStr.length();
			realnicknameEnd = lzEnd;
		}
		buffer.append(":");
		buffer.append(" ");
		buffer.append(content);
		buffer.append("   ");
		
		// The end of the content is computed instead of read from the buffer. For example,
		// nickname "Ann" plus the badge gives realnicknameEnd 7, and content "hi" then gives
		// 7+1+1+2+3 = 14.
		int richContentEndIndex = realnicknameEnd+":".length()+" ".length()+content.length()+"   ".length();
			
		int pubTimeStart = -1;int pubTimeEnd=-1;int pubTimeStartAlt=-1;int pubTimeEndAlt=-1;int pubContEnd = richContentEndIndex;
		if(!StringUtils.isEmpty(pubTime)){
			// The raw time must match yyyy-MM-dd HH:mm:ss and is turned into a relative phrase.
			// The second check drops the whole time block if that phrase comes back empty.
			pubTime = TimeUtils.friendlyTime(DateUtils.parse(pubTime, "yyyy-MM-dd HH:mm:ss"));
			
			if(!StringUtils.isEmpty(pubTime)){
				// Continuing the example with a 4-character phrase: first flag 14–20, time text
				// 20–24, second flag 24–30, so pubContEnd becomes 30.
				pubTimeStart = richContentEndIndex;
				String flag1Str = "[TIME]";
				buffer.append(flag1Str);
				pubTimeStartAlt = pubTimeStart+flag1Str.length();
				buffer.append(pubTime);
				pubTimeEndAlt = pubTimeStartAlt+pubTime.length();
				String flag2Str = "[TIME]";
				buffer.append(flag2Str);
				pubTimeEnd = pubTimeEndAlt+flag2Str.length();
				pubContEnd = pubTimeEnd;
			}
			
		}
		
		int deleteContentStart = -1; int deleteContentEnd = -1;
		// The delete link is added only when the user's bbs_type_id is positive and equals the
		// post's type id, and moderator_type is 1.
		if(currentUser!= null && currentUser.bbs_type_id>0 && 
				currentUser.bbs_type_id == forumDetail.getType_id()
				&& currentUser.moderator_type == 1){
			String deleteFlag = "  ";
			buffer.append(deleteFlag);
			// The start skips the two spaces. With pubContEnd 30 the link spans 32–34; without a
			// time block, pubContEnd is the content end (14 in the example).
			deleteContentStart = pubContEnd+deleteFlag.length();
			String deleteContent = "删除";
			buffer.append(deleteContent);
			deleteContentEnd = deleteContentStart+deleteContent.length();
		}
		
		SpannableString spannText = new SpannableString(buffer);
		if(fullnicknameStart>=0){
			// Color and click span cover the same range, so only the name opens the profile.
			spannText.setSpan(authorSpan, fullnicknameStart, fullnicknameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannText.setSpan(authorClickSpan, fullnicknameStart, fullnicknameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		
		if(lzStart >=0){
			// Both placeholder images here and for the time flags cover their bracketed text, so
			// that text is not shown as characters.
			spannText.setSpan(lzIconSpan, lzStart, lzEnd, 1);
		}
		
		if(pubTimeStart  >= 0){
			spannText.setSpan(timeFlagSpan, pubTimeStart, pubTimeStartAlt, 1);
		}
		
		if(pubTimeStartAlt >= 0){
			// The time text between the two flags gets a smaller size and a gray color.
			spannText.setSpan(textSizeSpan, pubTimeStartAlt, pubTimeEndAlt, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannText.setSpan(timeSpan, pubTimeStartAlt, pubTimeEndAlt, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		
		if(pubTimeEndAlt >= 0){
			spannText.setSpan(timeFlagSpanAlt, pubTimeEndAlt, pubTimeEnd, 1);
		}
		
		if(deleteContentStart  >=0 ){
			// The red color and the click span together make the delete text act as the link.
			spannText.setSpan(deleteSpan, deleteContentStart, deleteContentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannText.setSpan(deleteClickSpan, deleteContentStart, deleteContentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		
		return spannText;
		
	}
	
	private void initSpans(){
		// Every color comes from resources, so context must be non-null here.
		lightBlueSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.light_blue));
		authorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.light_blue));
		deleteSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.red_dark));
		timeSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.gray_c7));
		
		Drawable lzIcon = context.getResources().getDrawable(R.drawable.forum_lz_icon);
		int lzIconWidth = DensityUtils.dpToPx(context, 20.0f);
		// Height is 36/57 of the width. For example, if 20dp converts to 40px, the height is
		// 40*36/57 = 25.26, truncated to 25.
		int lzIconHeight=(int) (lzIconWidth*36.0f/57.0f);
		lzIcon.setBounds(0, 0, lzIconWidth, lzIconHeight);
		
		Drawable flagIcon = context.getResources().getDrawable(R.drawable.forum_time_flag_icon);
		int flagIconSize = DensityUtils.dpToPx(context, 10.0f);
		// The time flag is square, the same size on both sides.
		flagIcon.setBounds(0, 0, flagIconSize, flagIconSize);
		
		lzIconSpan = new CenteredImageSpan(lzIcon);
		lzIconSpanAlt = new CenteredImageSpan(lzIcon);
		timeFlagSpan = new CenteredImageSpan(flagIcon);
		timeFlagSpanAlt = new CenteredImageSpan(flagIcon);
		
		textSizeSpan = new AbsoluteSizeSpan(DensityUtils.dpToPx(context, 12.0f));
		
		// Read only at construction, so later login changes are not seen by this adapter instance.
		currentUser = (LoginBean) BaseApplication.getInstance().getUserPreference(context).getObject("APP_USER_KEY");
	}

	@Override
	public int getCount() {
		return commentList==null?0:commentList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return commentList==null?null:commentList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Assumes a non-null commentList. With a null list getCount returns 0, so no row is
		// requested.
		final CommentEntity comment = commentList.get(position);
		if(convertView == null){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.forum_comment_listitem_comments_item, null);
		}
		
		TextView itemInfoTV = (TextView) ViewUtils.findView(convertView, R.id.forum_subcomment_item_info);
		
		// Every span and the row click listener find the comment through this tag, so it has to be
		// reset on each recycled view.
		itemInfoTV.setTag(comment);
		
		// Both reply name arguments are null. The post owner's id is turned into a string for the
		// badge comparison.
		SpannableString spannText = buildCommentText(comment.getNickname(),
				comment.getUserid(),null,null,
				comment.getContent(),comment.getTime(),String.valueOf(forumDetail.getUserid()),currentUser);
		itemInfoTV.setText(spannText);
		// LinkMovementMethod routes touches on the text to the ClickableSpans. The row's own click
		// listener handles taps elsewhere on the view.
		itemInfoTV.setMovementMethod(LinkMovementMethod.getInstance());
		// The listener holds only the adapter and gets the comment from the tag.
		itemInfoTV.setOnClickListener(new CommentItemClickListener(this));
		
		return convertView;
	}
}

/*
 * Click span that opens the profile of the user a comment replies to, read from the CommentEntity
 * tagged on the TextView. It is drawn without an underline.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralnevio.zhihuijia.activity.forum.ForumSelfActivity;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.find.CommentEntity;

class ReplyUserClickSpan extends ClickableSpan {
	final ForumCommentAdapter adapter;

	ReplyUserClickSpan(ForumCommentAdapter forumCommentAdapter) {
		this.adapter = forumCommentAdapter;
	}

	@Override
	public void onClick(View widget) {
		CommentEntity comment = (CommentEntity) widget.getTag();
		// Comments with no reply target id do nothing when tapped.
		if(!StringUtils.isEmpty(comment.getReuserid())){
			ForumSelfActivity.launcher(adapter.context, comment.getReuserid(), comment.getRenickname());
		}
	}
	
	 @Override
 	    public void updateDrawState(TextPaint ds) {
		 // super applies the default link look first; only the underline is then turned off.
		 super.updateDrawState(ds);
		 ds.setUnderlineText(false);
	 }
	
}

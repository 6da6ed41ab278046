/*
 * Click span for the delete link in a comment line. It hands the comment tagged on the TextView to
 * the adapter's OnReplyListener and draws the link without an underline.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralnevio.zhihuijia.data.find.CommentEntity;

class DeleteClickSpan extends ClickableSpan {
	final ForumCommentAdapter adapter;

	DeleteClickSpan(ForumCommentAdapter forumCommentAdapter) {
		this.adapter = forumCommentAdapter;
	}

	@Override
	public void onClick(View widget) {
		CommentEntity comment = (CommentEntity) widget.getTag();
		// When no listener has been set, the tap is ignored.
		if(adapter.replyListener != null){
			adapter.replyListener.onReply(comment);
		}
		
	}
	 @Override
 	    public void updateDrawState(TextPaint ds) {
		 super.updateDrawState(ds);
		 ds.setUnderlineText(false);
	 }
	
}

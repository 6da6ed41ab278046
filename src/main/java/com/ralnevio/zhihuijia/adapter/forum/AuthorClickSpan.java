/*
 * Click span for the nickname in a comment line. It reads the tapped comment from the TextView's
 * tag and opens that user's page with its id and nickname, drawn without an underline.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralnevio.zhihuijia.activity.forum.ForumSelfActivity;
import com.ralnevio.zhihuijia.data.find.CommentEntity;

class AuthorClickSpan extends ClickableSpan {
	final ForumCommentAdapter adapter;

	AuthorClickSpan(ForumCommentAdapter forumCommentAdapter) {
		this.adapter = forumCommentAdapter;
	}

	@Override
	public void onClick(View widget) {
		// The span keeps no row data. ForumCommentAdapter.getView tags each TextView with its
		// CommentEntity before this runs.
		CommentEntity comment = (CommentEntity) widget.getTag();
		ForumSelfActivity.launcher(adapter.context, comment.getUserid(), comment.getNickname());
	}
	 @Override
 	    public void updateDrawState(TextPaint ds) {
		 super.updateDrawState(ds);
		 ds.setUnderlineText(false);
	 }
	
}

/*
 * Forwards a click on a whole comment row to the adapter's OnCommentClickListener, passing the
 * CommentEntity stored as the view's tag.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.View;

import com.ralnevio.zhihuijia.data.find.CommentEntity;

class CommentItemClickListener implements View.OnClickListener {
	final ForumCommentAdapter adapter;

	CommentItemClickListener(ForumCommentAdapter forumCommentAdapter) {
		this.adapter = forumCommentAdapter;
	}

	@Override
	public void onClick(View v) {
		CommentEntity comment = (CommentEntity) v.getTag();
		// There is no null check here, so setItemClickListener must have run before rows can be
		// clicked.
		adapter.itemClickListener.onCommentSelected(comment);
	}
	
}

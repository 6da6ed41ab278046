/*
 * Callback that receives the comment whose row was tapped, through CommentItemClickListener.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import com.ralnevio.zhihuijia.data.find.CommentEntity;

public interface OnCommentClickListener {
	void onCommentSelected(CommentEntity comment);
}

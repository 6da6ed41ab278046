/*
 * Callback that receives the comment whose delete link was tapped, through DeleteClickSpan.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import com.ralnevio.zhihuijia.data.find.CommentEntity;

public interface OnReplyListener {
	void onReply(CommentEntity comment);
}

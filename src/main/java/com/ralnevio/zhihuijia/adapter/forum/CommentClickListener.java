/*
 * Receives the comment whose delete label was tapped in a CommentListAdapter row.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import com.ralnevio.zhihuijia.data.find.CommentEntity;

public interface CommentClickListener {
    public void onCommentClick(CommentEntity entity);
}

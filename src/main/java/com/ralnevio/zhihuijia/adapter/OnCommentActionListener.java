/*
 * Callback for a click on a whole comment row, receiving that row's comment.
 */
package com.ralnevio.zhihuijia.adapter;

import com.ralnevio.zhihuijia.data.find.CommentEntity;

public interface OnCommentActionListener {

    void onCommentAction(CommentEntity comment);
}

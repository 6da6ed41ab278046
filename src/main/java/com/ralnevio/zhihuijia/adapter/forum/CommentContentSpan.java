/*
 * Clickable span for a comment's delete label. A tap passes the CommentEntity tagged on the
 * TextView to the adapter's CommentClickListener, and does nothing when no listener is set.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralnevio.zhihuijia.data.find.CommentEntity;

class CommentContentSpan extends ClickableSpan {

    final CommentListAdapter owner;

    CommentContentSpan(CommentListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        CommentEntity comment = (CommentEntity) widget.getTag();
        if (owner.listener != null) {
            owner.listener.onCommentClick(comment);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Keeps the link colour that super applies but removes its underline.
        ds.setUnderlineText(false);
    }
}

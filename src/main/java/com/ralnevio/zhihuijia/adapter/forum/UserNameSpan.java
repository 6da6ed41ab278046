/*
 * Makes the commenter's name clickable. A tap takes the CommentEntity tagged on the TextView and
 * opens that user's page through the adapter's context. The name keeps its link colour but loses
 * the underline.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralnevio.zhihuijia.activity.forum.ForumSelfActivity;
import com.ralnevio.zhihuijia.data.find.CommentEntity;

class UserNameSpan extends ClickableSpan {

    final CommentListAdapter owner;

    UserNameSpan(CommentListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        CommentEntity comment = (CommentEntity) widget.getTag();
        ForumSelfActivity.launcher(owner.context, comment.getUserid(), comment.getNickname());
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}

/*
 * Routes clicks from a comment row by view id. The avatar and the name area open the commenter's
 * own page, and the delete view forwards the comment to the adapter's reply listener. Any other
 * id, such as the row itself, goes to the comment action listener. The comment is read from the
 * view tag set in CommentListAdapter.getView, under R.id.selected_view or as the plain tag
 * depending on the view.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.forum.ForumSelfActivity;
import com.ralnevio.zhihuijia.data.find.CommentEntity;

class CommentClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;

    CommentClickListener(CommentListAdapter commentListAdapter) {
        adapter = commentListAdapter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.forum_comment_item_img:
                CommentEntity item = (CommentEntity) v.getTag(R.id.selected_view);
                ForumSelfActivity.launcher(adapter.context, item.getUserid(),item.getNickname());
                break;
            case R.id.forum_comment_item_name_ly:
                // Unlike the avatar, the name area stores its comment as the plain tag.
                item = (CommentEntity) v.getTag();
                ForumSelfActivity.launcher(adapter.context, item.getUserid(),item.getNickname());
                break;
            case R.id.forum_comment_item_delete:
                if(adapter.replyListener != null) {
                    adapter.replyListener.onCommentClick((CommentEntity)v.getTag());
                }
                break;
            default:
                if(adapter.commentListener!=null){
                    adapter.commentListener.onCommentAction((CommentEntity)v.getTag(R.id.selected_view));
                }
                break;
        }
    }
}

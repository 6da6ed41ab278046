package com.ralnevio.zhihuijia.adapter.forum;

import android.content.Context;

import com.ralnevio.zhihuijia.data.find.CommentEntity;
import com.ralnevio.zhihuijia.data.forum.ForumDetailEntity;

import java.util.List;

/**
 * 楼层内的回复列表适配器，同 CommentListAdapter
 */
public class ReplyListAdapter extends CommentListAdapter {

    public ReplyListAdapter(Context context, List<CommentEntity> comments,
                            ForumDetailEntity forum) {
        super(context, comments, forum);
    }
}

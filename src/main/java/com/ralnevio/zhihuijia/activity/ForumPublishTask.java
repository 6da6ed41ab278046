/*
 * Runnable that sends the publish request for a post id and type id to ForumRequestHelper. Both
 * values are fixed at construction.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;

class ForumPublishTask implements Runnable{

    final ForumPublishPostActivity activity;
    final int forumId;
    final int typeId;

    ForumPublishTask(ForumPublishPostActivity activity, int forumId, int typeId){
        this.activity = activity;
        this.forumId = forumId;
        this.typeId = typeId;
    }

    @Override
    public void run() {
        ForumRequestHelper.bbsForumPublish(activity, forumId, typeId);
    }
}

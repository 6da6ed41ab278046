/*
 * Runnable that sends the create-post request using the category id, user id, title, content and
 * picture list stored on the publish screen. forumSort, title and content must be set before run,
 * as ForumPublishClickListener does. The three empty strings are passed as given.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;

class ForumPublishCreateTask implements Runnable{

    final ForumPublishPostActivity activity;

    ForumPublishCreateTask(ForumPublishPostActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        ForumRequestHelper.bbsFourmCreate(activity,
                activity.forumSort.getId(),
                activity.loginBean.id,
                activity.title,
                activity.content,
                "", "", "",
                activity.imgItems);
    }
}

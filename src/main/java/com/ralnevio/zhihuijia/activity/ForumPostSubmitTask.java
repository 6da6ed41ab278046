package com.ralnevio.zhihuijia.activity;

/**
 * 提交帖子，同 ForumPublishCreateTask
 */
class ForumPostSubmitTask extends ForumPublishCreateTask {

    ForumPostSubmitTask(ForumPublishPostActivity activity) {
        super(activity);
    }
}

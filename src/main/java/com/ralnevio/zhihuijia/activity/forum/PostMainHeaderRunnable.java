package com.ralnevio.zhihuijia.activity.forum;

/**
 * 头部布局完成后初始化筛选弹窗，同 PostMainScreenWindowRunnable
 */
class PostMainHeaderRunnable extends PostMainScreenWindowRunnable {

    PostMainHeaderRunnable(ForumPostMainActivity owner) {
        super(owner);
    }
}

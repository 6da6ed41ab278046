/*
 * Callback through which a chosen ForumBean is handed to its implementer.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.data.forum.ForumBean;

public interface ForumSelectListener {

    public void onForumSelected(ForumBean forum);
}

/*
 * Records the category picked in the publish screen's category popup. The popup closes, the
 * position and entity are stored, and the chosen title is shown.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.data.home.AppForumCategoryEntity;

class ForumSortItemClickListener implements AdapterView.OnItemClickListener {
    final ForumPublishPostActivity activity;

    ForumSortItemClickListener(ForumPublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.dismissPopupWindow();
        activity.selectedPos = position;
        // The forumSort set here must be non-null for ForumPublishClickListener, and
        // ForumPublishCreateTask reads the category id from it. The cast requires forumSorts to
        // hold AppForumCategoryEntity items in adapter order.
        activity.forumSort = (AppForumCategoryEntity) activity.forumSorts.get(position);
        activity.tv_sort.setText(activity.forumSort.getTitle());
    }
}

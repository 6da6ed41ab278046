/*
 * Stores the category picked in a selection dialog on ForumApplyHostActivity and shows its title;
 * the index is used directly on mForumCategoryList, whose entries are cast to
 * AppForumCategoryEntity.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.data.home.AppForumCategoryEntity;
import com.ralnevio.zhihuijia.view.dialog.IndexSelectListener;

class ForumSortSelectListener implements IndexSelectListener{

    final ForumApplyHostActivity activity;

    ForumSortSelectListener(ForumApplyHostActivity activity){
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int index) {
        activity.forumSort = (AppForumCategoryEntity) activity.mForumCategoryList.get(index);
        activity.typeTv.setText(activity.forumSort.title);
    }

}

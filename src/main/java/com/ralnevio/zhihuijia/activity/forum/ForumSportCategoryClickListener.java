/*
 * Applies a category picked in the sport screen's popup. It marks the row, stores the category id
 * as the filter, updates the label, reloads the list and closes the popup.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.ralnevio.zhihuijia.adapter.forum.ForumCategoryAdapter2;

class ForumSportCategoryClickListener implements AdapterView.OnItemClickListener {
    final ForumSportActivity activity;
    private ForumCategoryAdapter2 categoryAdapter;
    private PopupWindow popupWindow;

    public ForumSportCategoryClickListener(ForumSportActivity activity, ForumCategoryAdapter2 categoryAdapter, PopupWindow popupWindow) {
        this.activity = activity;
        this.categoryAdapter = categoryAdapter;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        categoryAdapter.setSelectedPosition(position);
        activity.typeId = activity.categoryList.get(position).id;
        // The title literal 全部 gets the combined label 分类(全部); any other title is shown as it is.
        if (activity.categoryList.get(position).title.equals("全部")) {
            activity.sprotTypeTv.setText("分类(全部)");
        } else {
            activity.sprotTypeTv.setText(activity.categoryList.get(position).title);
        }

        // typeId is set before the reload starts, so getBBsListThread can read the new category.
        activity.getBBsListThread();
        // The popup may be null, in which case only the filter change and the reload take effect.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}

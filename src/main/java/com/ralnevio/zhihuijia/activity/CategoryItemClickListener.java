/*
 * Applies a category chosen in the yellow-page category popup: it stores the category's id as the
 * activity's type filter, reloads the list and closes the popup.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.ralnevio.zhihuijia.data.home.AppYellowPageCategoryEntity;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final YellowPageMainActivity activity;

    public CategoryItemClickListener(YellowPageMainActivity owner,
                                     PopupWindow popupWindow) {
        activity = owner;
        this.popupWindow = popupWindow;

    }

    private PopupWindow popupWindow;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The click position indexes categoryTypeList directly, so the popup must list categories
        // in that order; an id of 12 is stored as "12".
        activity.mType = String.valueOf(((AppYellowPageCategoryEntity) activity.categoryTypeList.get(position)).id);
        activity.refreshData();
        popupWindow.dismiss();
        // The reference is dropped once the popup is closed.
        popupWindow = null;
    }

}

/*
 * Item-click handler for the sort popup: it marks the chosen row in the adapter, stores its
 * position as bbsType, resets paging and reloads the post list.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.ralnevio.zhihuijia.adapter.forum.ScreenTypeAdapter;

 class ForumSortItemClickListener implements AdapterView.OnItemClickListener {

    final ForumPostMainActivity activity;
    private ScreenTypeAdapter adapter;
    private PopupWindow popup;

    public ForumSortItemClickListener(ForumPostMainActivity activity,ScreenTypeAdapter adapter,PopupWindow popup) {
       super();
     this.activity = activity;
        this.adapter = adapter;
     this.popup = popup;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent,
                   final View view, final int position,
                   final long id) {
        adapter.setSelectedIndex(position);
        activity.bbsType = position;
        // Page goes back to 0 before the fetch, so getFourmBBsList runs from page 0 under the new
        // type.
        activity.mPage = 0;
        activity.getFourmBBsList();
        // A null popup is allowed; the list still reloads and only the dismiss is skipped.
        if(popup != null){
            popup.dismiss();
        }

    }
}

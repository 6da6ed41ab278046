/*
 * Applies a tag picked from the sport screen's tag list. It marks the row, sets the label, stores
 * the tag id in actTag, reloads the list and closes flagPopwindow.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.adapter.forum.CommodityConditionAdapter;

class ForumSportTagClickListener implements AdapterView.OnItemClickListener {
    final ForumSportActivity activity;
    private CommodityConditionAdapter tagAdapter;

    public ForumSportTagClickListener(ForumSportActivity activity, CommodityConditionAdapter tagAdapter) {
        this.activity = activity;
        this.tagAdapter = tagAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        tagAdapter.setSelectedPosition(position);

        // An item with id 0 gets the fixed label 标签(全部); any other item shows its own title.
        if (activity.tagItemList.get(position).getId() == 0) {
            activity.sportLableTv.setText("标签(全部)");
        } else {
            activity.sportLableTv.setText(activity.tagItemList.get(position).getTitle());
        }

        activity.actTag = activity.tagItemList.get(position).getId();
        activity.getBBsListThread();
        // Unlike the category and time pickers, this one takes the popup from the activity's
        // flagPopwindow field and dismisses it without a null check.
        activity.flagPopwindow.dismiss();
    }
}

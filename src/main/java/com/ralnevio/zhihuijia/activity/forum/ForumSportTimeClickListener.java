/*
 * Applies a time range picked in the sport screen's popup by mapping the row position to a
 * ForumSportTimeType.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.ralnevio.zhihuijia.adapter.forum.ScreenTypeAdapter;
import com.ralnevio.zhihuijia.enums.ForumSportTimeType;

class ForumSportTimeClickListener implements AdapterView.OnItemClickListener {
    final ForumSportActivity activity;
    private ScreenTypeAdapter timeAdapter;
    private PopupWindow popupWindow;

    public ForumSportTimeClickListener(ForumSportActivity activity, ScreenTypeAdapter timeAdapter, PopupWindow popupWindow) {
        this.activity = activity;
        this.timeAdapter = timeAdapter;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        timeAdapter.setSelectedIndex(position);
        // The position is used as the type's code, so the rows must be listed in code order.
        // fromCode is called twice with it: once for the code stored in endType and once for the
        // label.
        activity.endType = ForumSportTimeType.fromCode(position).getCode();
        String label = ForumSportTimeType.fromCode(position).getLabel();
        // A label equal to 全部 shows as 时间(全部); other labels are shown unchanged.
        if (label.equals("全部")) {
            activity.sportTimeTv.setText("时间(全部)");
        } else {
            activity.sportTimeTv.setText(label);
        }
        // The list reloads after endType is set, and the popup closes only when one was given.
        activity.getBBsListThread();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}

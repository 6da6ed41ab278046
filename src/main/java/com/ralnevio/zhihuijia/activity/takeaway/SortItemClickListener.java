/*
 * Applies a sort choice from the sort popup: it highlights the row, shows its label and stores its
 * code, then shows progress, calls pullDown and dismisses the popup.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.ralnevio.zhihuijia.adapter.find.ConditionAdapter;
import com.ralnevio.zhihuijia.enums.TakeAwayTypeBySort;

class SortItemClickListener implements AdapterView.OnItemClickListener {
	final TakeAwayMainActivity activity;

    public SortItemClickListener(TakeAwayMainActivity activity, PopupWindow popupwindow, ConditionAdapter adapter) {
    	this.activity=activity;
        this.popupWindow = popupwindow;
        this.sortAdapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        sortAdapter.setSelectedIndex(position);
        // The row position is mapped through TakeAwayTypeBySort.fromCode, and the enum's getCode
        // result, not the raw position, is saved as screenTypeSelectPosition.
        TakeAwayTypeBySort type = TakeAwayTypeBySort.fromCode(position);
        activity.screenTitleTv.setText(type.getLabel());
        activity.screenTypeSelectPosition = type.getCode();
        activity.showProgressDialog();
        activity.pullDown();
        activity.setPopWindowDismiss(popupWindow);
    }
    
    private PopupWindow popupWindow;
    private ConditionAdapter sortAdapter;
}

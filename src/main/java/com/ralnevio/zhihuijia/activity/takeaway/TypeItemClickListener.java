/*
 * Applies a category choice from the type popup: it stores the position as allTypeSelectPosition
 * and titles the header with that menu entry. It then shows progress, calls pullDown and dismisses
 * the popup.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.ralnevio.zhihuijia.adapter.takeaway.TakeAwayMainMenuAdapter;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayMainMenuBean;

class TypeItemClickListener implements AdapterView.OnItemClickListener {
    final TakeAwayMainActivity activity;

    public TypeItemClickListener(TakeAwayMainActivity activity, TakeAwayMainMenuAdapter adapter, PopupWindow popupwindow) {
    	this.activity=activity;
        typeAdapter = adapter;
        this.popupWindow = popupwindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.allTypeSelectPosition = position;
        // The position indexes mTakeAwayMenuList directly, so the popup's rows must match that
        // list in order.
        activity.allTypeTitleTv.setText(((TakeAwayMainMenuBean) activity.mTakeAwayMenuList.get(activity.allTypeSelectPosition)).title);
        activity.showProgressDialog();
        activity.pullDown();
        activity.setPopWindowDismiss(popupWindow);
        typeAdapter = null;
    }

    private TakeAwayMainMenuAdapter typeAdapter;
    private PopupWindow popupWindow;
}

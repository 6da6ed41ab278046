/*
 * Handles taps on the evaluation image grid and closes the keyboard before any popup or viewer
 * opens.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;
import android.widget.AdapterView;

class EvaluationImageClickListener implements AdapterView.OnItemClickListener {
    final TakeAwayOrderEvaluationActivity activity;

    EvaluationImageClickListener(TakeAwayOrderEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.closeKeyBoard();
        // The "addimg" item opens the add-picture popup; any other item opens the image viewer at
        // its index.
        if ("addimg".equals((String) activity.imgGridAdapter.getItems().get(i))) {
            activity.showAddPicPop();
        } else {
            activity.gotoShowImgs(i);
        }
    }
}

/*
 * Hands the tapped position to the dialog's listener and then dismisses the dialog. With no
 * listener set, a tap neither reports anything nor closes the dialog.
 */
package com.ralnevio.zhihuijia.view.dialog;

import android.view.View;
import android.widget.AdapterView;

class ForumScreenItemClickListener implements AdapterView.OnItemClickListener {
    final ForumScreenDialog dialog;

    ForumScreenItemClickListener(ForumScreenDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (dialog.listener != null) {
            dialog.listener.onPositionSelected(position);
            dialog.dismiss();
        }
    }
}

/*
 * Applies a pick from the delivery-time list dialog: it stores the pick as the order's sendTime,
 * updates the time label and closes the dialog.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import com.ralnevio.zhihuijia.view.dialog.StringSelectListener;

class DeliveryTimeListener implements StringSelectListener {
    final DeliveryTimeTask task;

    DeliveryTimeListener(DeliveryTimeTask task) {
        this.task = task;
    }

    @Override
    public void onSelected(String selectedData, int tag) {
        // Tag 0 shows the "deliver now (around X)" wording; any other tag shows just "around X".
        if (tag == 0) {
            task.activity.sendTime = selectedData;
            task.activity.transportTimeTv.setText("立即送达(大约" + selectedData
                    + "送到)");
        } else {
            task.activity.sendTime = selectedData;
            task.activity.transportTimeTv.setText("大约" + selectedData + "送到");
        }
        // The null check covers a dialog that has not been built yet.
        if (task.activity.timeDialog != null && task.activity.timeDialog.isShowing()) {
            task.activity.timeDialog.dismiss();
        }
    }
}

/*
 * Handler for the red packet ad fragment: message 0 redraws the countdown from the fragment's
 * hour, minute and second fields, and message 1 opens the red packet dialog;
 * RedPacketCountdownReceiver sends both.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.os.Handler;
import android.os.Message;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.view.dialog.RedPacketDialog;

/**
 * desc: 红包活动
 */
class RedPacketCountdownHandler extends Handler {

	final RedPacketAdFragment fragment;


	RedPacketCountdownHandler(RedPacketAdFragment fragment) {
        this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Each unit below 10 gets a leading zero, e.g. 7 shows as 07 and 12 as 12.
			if (fragment.mLeft_sec > 9) {
				fragment.secondTv.setText("" + fragment.mLeft_sec);
			} else {
				fragment.secondTv.setText("0" + fragment.mLeft_sec);
			}
			if (fragment.mLeft_min > 9) {
				fragment.minuteTv.setText("" + fragment.mLeft_min);
			} else {
				fragment.minuteTv.setText("0" + fragment.mLeft_min);
			}
			if (fragment.mLeft_Hour > 9) {
				fragment.hourTv.setText("" + fragment.mLeft_Hour);
			} else {
				fragment.hourTv.setText("0" + fragment.mLeft_Hour);
			}
			break;
		case 1:
			// Only builds a dialog when none exists yet; isShowDialog is set true, which the
			// receiver checks before sending message 1, and the callback gets this handler to
			// reach the fragment.
			if (fragment.dialog == null) {
				fragment.isShowDialog = true;
				fragment.dialog = new RedPacketDialog(fragment.mRedActivity,
						R.style.red_dialog, fragment, fragment.plannedEntity);
				fragment.dialog.setListener(new RedPacketDialogCallback(this));
				try {
					// The dialog is shown only while the host activity is not finishing.
					if (!fragment.mRedActivity.isFinishing()){
                        fragment.dialog.show();
                    }
				} catch (Exception e) {

				}

			}
			break;
		}
	}
}

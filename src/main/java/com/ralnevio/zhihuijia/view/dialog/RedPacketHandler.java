/*
 * Drives the red packet dialog's UI from two kinds of message. A what of 0 is a countdown tick: it
 * picks an image for host.countdown from 9 down to 1, and at 0 it shows the open background,
 * reveals the close button, makes openImage tappable and stops countTimer. A what of 1 carries the
 * NetStatus reply to the grab request: it stops the timer and any running rotate animation, clears
 * requesting, shows either the detail view or the no-packet layout depending on status.info, and
 * reports to host.listener.
 */
package com.ralnevio.zhihuijia.view.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.utils.LogUtils;
import com.ralnevio.zhihuijia.data.helper.NetStatus;

import org.json.JSONException;
import org.json.JSONObject;

class RedPacketHandler extends Handler {
    final RedPacketDialog host;

    RedPacketHandler(RedPacketDialog dialog) {
        this.host = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            case 0://倒计时
                // Only the values 0 through 9 have a case; any other countdown leaves openImage
                // unchanged. For example, a tick that lowers countdown from 4 to 3 shows
                // cs_redpacket_time_3.
                switch (host.countdown) {
                    case 9:
                        host.openImage.setImageResource(R.drawable.cs_redpacket_time_9);
                        break;
                    case 8:
                        host.openImage.setImageResource(R.drawable.cs_redpacket_time_8);
                        break;
                    case 7:
                        host.openImage.setImageResource(R.drawable.cs_redpacket_time_7);
                        break;
                    case 6:
                        host.openImage.setImageResource(R.drawable.cs_redpacket_time_6);
                        break;
                    case 5:
                        host.openImage.setImageResource(R.drawable.cs_redpacket_time_5);
                        break;
                    case 4:
                        host.openImage.setImageResource(R.drawable.cs_redpacket_time_4);
                        break;
                    case 3:
                        host.openImage.setImageResource(R.drawable.cs_redpacket_time_3);
                        break;
                    case 2:
                        host.openImage.setImageResource(R.drawable.cs_redpacket_time_2);
                        break;
                    case 1:
                        host.openImage.setImageResource(R.drawable.cs_redpacket_time_1);
                        break;
                    case 0:
                        host.openImage.setImageResource(R.drawable.cs_redpacket_opean_bg);
                        host.closeButton.setVisibility(View.VISIBLE);
                        host.openImage.setClickable(true);
                        // Stopping the timer at 0 keeps CountdownTask from pushing countdown below
                        // 0, where no case matches.
                        host.countTimer.cancel();
                        break;
                }
                break;
            case 1://抢红包返回
                // The reply may arrive while the countdown is still running, so the timer is
                // stopped first, and requesting is cleared to mark the request as finished.
                host.countTimer.cancel();
                host.requesting = false;
                // The null and isRunning checks cover a reply that arrives before the animator
                // exists or after it has stopped.
                if (host.rotateAnimator != null && host.rotateAnimator.isRunning()) {
                    host.rotateAnimator.cancel();
                }
                NetStatus status = ((NetStatus) msg.obj);
                // Codes 500 and 505 take the same path: report the result, then open the detail
                // view with index 0.
                if ("500".equals(status.info)) {
                    host.listener.onResult(true);
                    host.openDetail(0);
                } else if ("504".equals(status.info)) {
                    host.openImage.setImageResource(R.drawable.cs_redpacket_time_no);
                    host.openImage.setClickable(false);
                    host.noRedLayout.setVisibility(View.VISIBLE);
                    host.lookAllText.setVisibility(View.VISIBLE);
                    host.haveRedLayout.setVisibility(View.GONE);
                    host.listener.onResult(true);
                } else if ("505".equals(status.info)) {
                    host.listener.onResult(true);
                    host.openDetail(0);
                } else {
                    // Any other code also shows the no-packet layout, but only 506 replaces the
                    // title with the server's msg text.
                    try {
                        JSONObject obj = new JSONObject(status.json);
                        String text = obj.getString("msg");
                        LogUtils.debug("TAG", "msg: " + text);
                        host.openImage.setImageResource(R.drawable.cs_redpacket_time_no);
                        host.openImage.setClickable(false);
                        host.noRedLayout.setVisibility(View.VISIBLE);
                        if ("506".equals(status.info)) {

                            host.redNoTitle.setText(text);
                        }
                        host.lookAllText.setVisibility(View.VISIBLE);
                        host.haveRedLayout.setVisibility(View.GONE);
                        host.listener.onResult(true);
                    } catch (JSONException e) {
                        // If the JSON has no msg, nothing changes on screen and listener.onResult
                        // is not called, unlike every other reply branch.
                        e.printStackTrace();
                    }
                }
                break;

        }
    }
}

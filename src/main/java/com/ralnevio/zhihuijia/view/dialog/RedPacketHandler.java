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
                switch (host.remaining) {
                    case 9:
                        host.imageView.setImageResource(R.drawable.cs_redpacket_time_9);
                        break;
                    case 8:
                        host.imageView.setImageResource(R.drawable.cs_redpacket_time_8);
                        break;
                    case 7:
                        host.imageView.setImageResource(R.drawable.cs_redpacket_time_7);
                        break;
                    case 6:
                        host.imageView.setImageResource(R.drawable.cs_redpacket_time_6);
                        break;
                    case 5:
                        host.imageView.setImageResource(R.drawable.cs_redpacket_time_5);
                        break;
                    case 4:
                        host.imageView.setImageResource(R.drawable.cs_redpacket_time_4);
                        break;
                    case 3:
                        host.imageView.setImageResource(R.drawable.cs_redpacket_time_3);
                        break;
                    case 2:
                        host.imageView.setImageResource(R.drawable.cs_redpacket_time_2);
                        break;
                    case 1:
                        host.imageView.setImageResource(R.drawable.cs_redpacket_time_1);
                        break;
                    case 0:
                        host.imageView.setImageResource(R.drawable.cs_redpacket_opean_bg);
                        host.resultView.setVisibility(View.VISIBLE);
                        host.imageView.setClickable(true);
                        host.timer.cancel();
                        break;
                }
                break;
            case 1://抢红包返回
                host.timer.cancel();
                host.requesting = false;
                if (host.rotationAnimator != null && host.rotationAnimator.isRunning()) {
                    host.rotationAnimator.cancel();
                }
                NetStatus status = ((NetStatus) msg.obj);
                if ("500".equals(status.info)) {
                    host.resultCallback.onResult(true);
                    host.checkUserRedPacket(0);
                } else if ("504".equals(status.info)) {
                    host.imageView.setImageResource(R.drawable.cs_redpacket_time_no);
                    host.imageView.setClickable(false);
                    host.errorLayout.setVisibility(View.VISIBLE);
                    host.resultLayout.setVisibility(View.VISIBLE);
                    host.waitingView.setVisibility(View.GONE);
                    host.resultCallback.onResult(true);
                } else if ("505".equals(status.info)) {
                    host.resultCallback.onResult(true);
                    host.checkUserRedPacket(0);
                } else {
                    try {
                        JSONObject obj = new JSONObject(status.json);
                        String text = obj.getString("msg");
                        LogUtils.debug("TAG", "msg: " + text);
                        host.imageView.setImageResource(R.drawable.cs_redpacket_time_no);
                        host.imageView.setClickable(false);
                        host.errorLayout.setVisibility(View.VISIBLE);
                        if ("506".equals(status.info)) {

                            host.errorText.setText(text);
                        }
                        host.resultLayout.setVisibility(View.VISIBLE);
                        host.waitingView.setVisibility(View.GONE);
                        host.resultCallback.onResult(true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

        }
    }
}

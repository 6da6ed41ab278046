/*
 * Turns the server's reply to a share report into a toast. Only messages with what 1 carrying a
 * NetStatus are handled; any other message is ignored.
 */
package com.ralnevio.zhihuijia.utils;

import android.os.Handler;
import android.os.Message;

import com.ralnevio.zhihuijia.location.CurrencyLabels;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.helper.NetStatus;

import org.json.JSONException;
import org.json.JSONObject;

class ShareResultHandler extends Handler {

    final ShareManager owner;

    ShareResultHandler(ShareManager owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                onShareResult((NetStatus) msg.obj);
                break;
        }
    }


    private void onShareResult(NetStatus ns) {

        // An info of "500" marks success.
        if ("500".equals(ns.info)) {//分享成功

            JSONObject json = null;

            try {
                // The reply's "msg" field is itself a JSON string, so it is parsed a second time.
                json = new JSONObject(ns.json);
                json = new JSONObject(json.optString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // optInt returns 0 for absent keys, and zero counts are left out. For example,
            // add_jifen=5 and add_empiric=0 give "分享成功,获得5" plus the points label.
            int scoreCount = json.optInt("add_jifen");
            int expCount = json.optInt("add_empiric");

            StringBuilder sb = new StringBuilder();
            sb.append("分享成功");
            if (scoreCount > 0) {
                sb.append(",获得").append(scoreCount).append(CurrencyLabels.pointsLabel);
            }
            if (expCount > 0) {
                sb.append(",获得").append(expCount).append("经验");
            }

            ViewInject.toast(sb.toString());

        } else {//分享失败
            // Shows the server's failure payload through toString.
            ViewInject.toast(ns.object.toString());
        }
    }
}

/*
 * Reacts to the outcome of a one-key link share. A cancel shows a toast, and an error shows a
 * toast. A completed share, unless the platform is named "WechatFavorite", is reported to the
 * server through CommonRequestHelper.share along with the owning ShareManager's handler.
 */
package com.ralnevio.zhihuijia.utils;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.helper.CommonRequestHelper;

import java.util.HashMap;

class ShareResultCallback implements PlatformActionListener {

    /**
     * Supplies the handler that receives the server's reply.
     */
    final ShareManager owner;

    final BaseActivity activity;

    final String shareId;

    final int shareType;

    final String shareExtra;

    /**
     * shareId, shareType and shareExtra are stored only so they can be sent with the server
     * report.
     */
    ShareResultCallback(ShareManager owner, BaseActivity activity, String shareId, int shareType, String shareExtra) {
        this.owner = owner;
        this.activity = activity;
        this.shareId = shareId;
        this.shareType = shareType;
        this.shareExtra = shareExtra;
    }


    @Override
    public void onCancel(Platform platform, int i) {
        ViewInject.toast(activity, "取消分享！");
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {

        /**
         * 微信收藏不需要调取分享接口
         * */
        if (!platform.getName().equals("WechatFavorite")) {
            // Passing owner.handler routes the reply to ShareResultHandler, which shows any points
            // or experience gained.
            CommonRequestHelper.share(activity, shareId, shareType, shareExtra, owner.handler);
        }

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Platform errors only toast locally, and no server call is made.
        Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
    }
}

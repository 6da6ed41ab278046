/*
 * Opens the ShareSDK one-key share dialog for a link or an image set. It attaches a result
 * listener that reports successful shares back to the server. A single ShareManager holds the
 * Handler that receives those server replies.
 */
package com.ralnevio.zhihuijia.utils;

import android.os.Handler;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;

import java.util.List;

/**
 * 分享管理
 */
public class ShareManager {

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs it, so the first
     * getInstance call must come from a thread that has a Looper.
     */
    Handler handler = new ShareResultHandler(this);

    private static ShareManager instance;

    /**
     * Synchronized so that concurrent first calls create only one instance, and therefore only one
     * handler.
     */
    public static synchronized ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }


    /**
     * 一键分享
     */
    public void shareLink(final BaseActivity activity, String title, String content,
                          String imageUrl, final int shareType, final String shareId,
                          final String shareExtra,String url) {
        final OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        // 标题
        oks.setTitle(title);
        // 标题链接
        oks.setTitleUrl(url);
        // 分享文本
        oks.setText(content);
        // 分享链接
        oks.setUrl(url);
        // 评论
        oks.setComment("我是测试评论文本");
        // 站点名称
        oks.setSite(activity.getString(R.string.app_name));
        // 站点地址
        oks.setSiteUrl("http://sharesdk.cn");


        // A null or empty imageUrl falls back to the logo in the cached home result. That fallback
        // needs BaseApplication's home result and its about data to be loaded already.
        if (imageUrl != null && imageUrl.length() > 0) {
            oks.setImageUrl(imageUrl);
        } else {
            oks.setImageUrl(BaseApplication.getInstance().getHomeResult().getAbout().getLogoImageUrl());
        }

        // 启动分享GUI
        oks.show(activity);

        // 设置分享回调
        oks.setCallback(new ShareResultCallback(this, activity, shareId, shareType, shareExtra));

    }

    /**
     * 一键分享
     */
    public void shareImages(final BaseActivity activity, String title, String content, List<String
            > imageUrls, final int shareType, final String shareId, final String shareExtra,String url) {
        final OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        // 标题
        oks.setTitle(title);
        // 标题链接
        oks.setTitleUrl(url);
        // 分享文本
        oks.setText(content);
        // 分享链接
        oks.setUrl(url);
        // 评论
        oks.setComment("我是测试评论文本");
        // 站点名称
        oks.setSite(activity.getString(R.string.app_name));
        // 站点地址
        oks.setSiteUrl("http://sharesdk.cn");


        // Only the first image in the list is shared. A null or empty list falls back to the app
        // logo.
        if (imageUrls != null && imageUrls.size() > 0) {
            oks.setImageUrl(imageUrls.get(0));
        } else {
            oks.setImageUrl(BaseApplication.getInstance().getHomeResult().getAbout().getLogoImageUrl());
        }

        // 启动分享GUI
        oks.show(activity);

        // 设置分享回调
        oks.setCallback(new ShareResultListener(this, activity, shareId, shareType, shareExtra));

    }

}

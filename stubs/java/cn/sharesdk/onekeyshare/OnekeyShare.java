/* Stand-in for ShareSDK (cn.sharesdk.*): a plain stand-in written for this app. There is no share service:
 * OnekeyShare.show() shares nothing and reports "cancelled" to the callback set on it. */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * 一键分享：不分享，稍后回调“取消”
 */
public class OnekeyShare {

    /** 回调里的操作类型：分享 */
    private static final int ACTION_SHARE = 9;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PlatformActionListener mCallback;
    private String mTitle;
    private String mTitleUrl;
    private String mText;
    private String mUrl;
    private String mComment;
    private String mSite;
    private String mSiteUrl;
    private String mImageUrl;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitleUrl(String titleUrl) {
        mTitleUrl = titleUrl;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    public void setSite(String site) {
        mSite = site;
    }

    public void setSiteUrl(String siteUrl) {
        mSiteUrl = siteUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setCallback(PlatformActionListener callback) {
        mCallback = callback;
    }

    /** 显示分享：没有分享平台，稍后（调用方设置回调之后）回调取消 */
    public void show(Context context) {
        // Unlike ShareSDK's OnekeyShare, which opens a share panel, this stub shares nothing. It
        // only posts onCancel, with a placeholder platform, to the main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onCancel(new Platform("none"), ACTION_SHARE);
                }
            }
        });
    }
}

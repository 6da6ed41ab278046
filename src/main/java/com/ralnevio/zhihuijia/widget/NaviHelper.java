/*
 * Speaks navigation guidance aloud. Of the AMap navigation callbacks, it acts only on
 * onGetNavigationText, whose text goes to the platform TextToSpeech, and on onArriveDestination,
 * which stops speech. A single instance is shared. The expected order is getInstance, then init,
 * then start, because speech needs both the asynchronous engine setup reported in onInit and the
 * started flag. release shuts the engine down, and a later init builds a new one.
 */
package com.ralnevio.zhihuijia.widget;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;

import java.util.Locale;

/**
 * 实时导航的语音播报：接收导航过程回调，把导航文字用系统语音朗读出来
 */
public class NaviHelper implements AMapNaviListener, TextToSpeech.OnInitListener {

    private static NaviHelper sInstance;

    private Context mContext;
    private TextToSpeech mSpeech;
    /** 语音引擎已可用 */
    private boolean mReady = false;
    /** 已开始播报 */
    private boolean mStarted = false;

    private NaviHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    /** 取得唯一实例 */
    public static synchronized NaviHelper getInstance(Context context) {
        // Later calls replace the stored context only while no engine exists, so an engine always
        // keeps the context it was built with.
        if (sInstance == null) {
            sInstance = new NaviHelper(context);
        } else if (sInstance.mSpeech == null) {
            sInstance.mContext = context.getApplicationContext();
        }
        return sInstance;
    }

    /** 初始化语音引擎 */
    public void init() {
        if (mSpeech == null) {
            // Engine setup finishes asynchronously in onInit, and until then speak does nothing.
            mSpeech = new TextToSpeech(mContext, this);
        }
    }

    /** 开始播报 */
    public void start() {
        mStarted = true;
    }

    /** 停止播报 */
    public void stop() {
        // Clears the flag and cuts off the current utterance along with any queued ones.
        mStarted = false;
        if (mSpeech != null) {
            mSpeech.stop();
        }
    }

    /** 释放语音引擎 */
    public void release() {
        stop();
        if (mSpeech != null) {
            mSpeech.shutdown();
            // Set to null so init can create a fresh engine, and so an onInit that arrives late is
            // treated as a failure.
            mSpeech = null;
        }
        mReady = false;
    }

    @Override
    public void onInit(int status) {
        // Ready only if setup succeeded, the engine still exists, and Chinese is supported.
        // setLanguage returns LANG_AVAILABLE or a higher, more specific match; missing or
        // unsupported languages return negative values.
        mReady = status == TextToSpeech.SUCCESS && mSpeech != null
                && mSpeech.setLanguage(Locale.CHINESE) >= TextToSpeech.LANG_AVAILABLE;
    }

    /** 朗读一段文字 */
    private void speak(String text) {
        if (mStarted && mReady && mSpeech != null && !TextUtils.isEmpty(text)) {
            // QUEUE_ADD plays prompts in the order they arrive instead of cutting off the one
            // being spoken.
            mSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
        }
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    /** 导航文字：朗读 */
    @Override
    public void onGetNavigationText(int type, String text) {
        speak(text);
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    /** 到达目的地：停止播报 */
    @Override
    public void onArriveDestination() {
        stop();
    }

    @Override
    public void onArrivedWayPoint(int wayId) {
    }

    @Override
    public void onCalculateRouteSuccess() {
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }
}

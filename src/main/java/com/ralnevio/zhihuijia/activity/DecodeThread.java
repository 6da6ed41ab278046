/*
 * Prepares the scan screen's beep and vibration: the beep is allowed only in normal ringer mode,
 * then the beep sound is set up and vibration is turned on.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Context;
import android.media.AudioManager;

/**
 * 扫描界面恢复时准备提示音与振动：铃声模式不是正常模式时不响提示音
 */
class DecodeThread implements Runnable {

    final ScanCaptureActivity activity;

    DecodeThread(ScanCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playBeep = true;
        AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Silent or vibrate mode, or a missing audio service, turns the beep off.
        if (audioService == null || audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            activity.playBeep = false;
        }
        // Called after playBeep has its final value, so sound setup sees whether the beep is
        // enabled.
        activity.initBeepSound();
        activity.vibrate = true;
    }
}

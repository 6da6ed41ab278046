/*
 * Process-wide singleton that loads one sound clip into a SoundPool and plays it at the current
 * music-stream volume. It keeps the Context passed on the first getInstance call.
 */
package com.ralnevio.zhihuijia.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.ralnevio.zhihuijia.R;

import java.util.HashMap;

/**
 * 声音播放器
 */
public class SoundPlayer {

    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundIds;

    private Context context;
    private AudioManager audioManager;

    private static SoundPlayer instance;

    private SoundPlayer(Context context) {
        this.context = context;
        initSounds();
    }

    public static synchronized SoundPlayer getInstance(Context c) {
        // Synchronized, so only one instance is built. Later calls ignore their Context argument.
        if (instance == null) instance = new SoundPlayer(c);
        return instance;
    }

    private void loadSound(int sound, int sId) {
        // sId serves both as the key callers pass to playSound and as the load priority. The map
        // stores the pool's own sample id under that key.
        int id = soundPool.load(context, sound, sId);
        soundIds.put(sId, id);
    }

    public void initSounds() {
        // Only one stream plays at a time.
        soundPool = new SoundPool(1,
                AudioManager.STREAM_MUSIC // 音频流类型
                , 100 // 质量
               );
        soundIds = new HashMap<>();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        loadSound(R.raw.message, 1);
    }
   public void playSound(int sound) {
        // 当前值
        float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
      streamVolume = (int) streamVolumeCurrent;
        // 播放
      try {
            // A key with no loaded sound makes get return null. Unboxing then throws, and the
            // catch swallows it, so nothing plays.
            soundPool.play(soundIds.get(sound), streamVolume, streamVolume
                    , 1 // 流的优先级
                    , 0 // 循环次数，0是不循环，-1是永远循环
                    , 1 // 回放速度 ，范围0.5-2.0
                   );
        } catch (Exception e) {
        }
    }
    int streamVolume;
}

/*
 * Factories for view translation animations that keep the view at its end position after
 * finishing.
 */
package com.ralnevio.zhihuijia.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class TranslateAnimations {

    /**
     * 位移动画，结束后停留在终点
     *
     * @param fromXDelta     起点X偏移
     * @param toXDelta       终点X偏移
     * @param fromYDelta     起点Y偏移
     * @param toYDelta       终点Y偏移
     * @param durationMillis 动画持续时间(ms)
     */
    public static Animation createTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, long durationMillis) {
        // The deltas are absolute pixel offsets from the view's current position.
        TranslateAnimation anim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        anim.setDuration(durationMillis);
        // fillAfter moves only the drawn image. The view's layout bounds, and so its touch area,
        // stay where they were.
        anim.setFillAfter(true);
        return anim;
    }


    /**
     * 从自身高度上方落入原位置，时长固定为500ms
     */
    public static TranslateAnimation createDropInAnimation(long durationMillis) {
        // RELATIVE_TO_SELF -1.0 on Y starts the view one full own-height above its place and ends
        // it at offset 0.
        TranslateAnimation anim=new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0f , Animation.RELATIVE_TO_SELF,
                -1.0f , Animation.RELATIVE_TO_SELF,0f);
        anim.setDuration(500);
        anim.setFillAfter(true);
        return anim;
    }




}

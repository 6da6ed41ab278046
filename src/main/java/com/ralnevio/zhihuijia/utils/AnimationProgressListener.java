/*
 * Callback that receives an animation's progress on each frame; Rotate3dAnimation sends its
 * interpolated time.
 */
package com.ralnevio.zhihuijia.utils;

public interface AnimationProgressListener {

    /**
     * 动画进度值回调
     *
     * @param value 0~1
     */
    public void onProgress(float value);


}

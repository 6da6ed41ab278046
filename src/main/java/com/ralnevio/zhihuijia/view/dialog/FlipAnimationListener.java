/*
 * Animator listener for the red packet dialog that sets openImage back to zero Y rotation when an
 * animation ends or is cancelled.
 */
package com.ralnevio.zhihuijia.view.dialog;

import android.animation.Animator;

class FlipAnimationListener implements Animator.AnimatorListener
{
    final RedPacketDialog host;

    FlipAnimationListener(RedPacketDialog dialog)
    {
        this.host = dialog;
    }

    @Override
    public void onAnimationCancel(Animator arg0)
    {
        // A cancel can stop the flip partway, e.g. at 90 degrees the image would be edge-on, so
        // the reset makes it face the front again.
        host.openImage.setRotationY(0f);
    }

    @Override
    public void onAnimationEnd(Animator arg0)
    {
        host.openImage.setRotationY(0f);
    }

    @Override
    public void onAnimationRepeat(Animator arg0)
    {
    }

    @Override
    public void onAnimationStart(Animator arg0)
    {
    }
}

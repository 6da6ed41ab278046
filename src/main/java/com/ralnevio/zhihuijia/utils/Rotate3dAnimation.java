/*
 * Flips a view about its vertical centre line in 3D while pushing it away from the camera. The
 * effect is deepest at the midpoint. initialize must run before applyTransformation, because it
 * creates the Camera and sets the pivot to the view's centre.
 */
package com.ralnevio.zhihuijia.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3dAnimation extends Animation {

    private float pivotX;

    private float pivotY;

    private boolean reversed;

    private Camera  camera;

    private AnimationProgressListener listener;


    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        if(listener != null) {
            listener.onProgress(interpolatedTime);
        }

        float startDegree;
        float endDegree;

        // reversed sweeps 0 to 180 degrees; otherwise the sweep is 360 to 180.
        if(reversed) {
            startDegree = 0;
            endDegree = 180;
        } else {
            if(!reversed) {
                startDegree = 360;
                endDegree = 180;
            } else {
                startDegree = 0;
                endDegree = 0;
            }
        }

        // With reversed false and t=0.75, the angle is 360-135=225. Past the half, 180 is
        // subtracted, giving 45, so the second half shows the view face-on instead of mirrored.
        float degree = startDegree + ((endDegree - startDegree) * interpolatedTime);

        boolean overHalf = interpolatedTime > 0.5f;

        if (overHalf) {
            degree -= 180;
        }

        // The depth rises linearly from 0 at t=0 to 155 at t=0.5 and falls back to 0 at t=1.
        float cameraDepth = 310 * (0.5f - Math.abs(interpolatedTime - 0.5f));


        final Matrix matrix = t.getMatrix();
        camera.save();
        camera.translate(0.0f, 0.0f, cameraDepth);
        camera.rotateY(degree);
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the pivot to the origin before the camera matrix and back afterwards makes the
        // rotation happen about the view's centre, not its corner.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
        pivotX = width / 2f;
        pivotY = height / 2f;
    }
}

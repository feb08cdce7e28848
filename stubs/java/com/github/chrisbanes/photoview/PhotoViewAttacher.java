/*
 * Stand-in for PhotoView's attacher (com.github.chrisbanes:PhotoView, served only by jitpack):
 * pinch zoom (1x to 3x, around the fingers) and a double tap that resets, applied to the image
 * matrix of the ImageView it is attached to. Only the members the app calls.
 */
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener {
    private static final float MAX_SCALE = 3f;
    private final ImageView imageView;
    private final Matrix zoom = new Matrix();
    // The fit-center matrix the zoom starts from, taken when zooming begins at 1x.
    private final Matrix base = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;
    private float scale = 1f;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (scale == 1f) base.set(imageView.getImageMatrix());
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = target / scale;
                scale = target;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                if (scale == 1f) zoom.reset();
                apply();
                return true;
            }
        });
        tapDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                scale = 1f;
                zoom.reset();
                apply();
                return true;
            }
        });
    }

    private void apply() {
        imageView.setScaleType(scale == 1f ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.MATRIX);
        if (scale != 1f) {
            Matrix matrix = new Matrix(base);
            matrix.postConcat(zoom);
            imageView.setImageMatrix(matrix);
        }
    }

    public float getScale() {
        return scale;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        // While zoomed the parent pager must not take the gesture.
        if (v.getParent() != null) v.getParent().requestDisallowInterceptTouchEvent(scale != 1f);
        return true;
    }
}

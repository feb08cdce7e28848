/*
 * Touch listener that records the down and up positions of a gesture and sorts it into one of four
 * swipe callbacks or a tap. The decision is made only on ACTION_UP. The axis with the larger
 * movement wins; within that axis a movement over 50 px is a swipe, and anything shorter is a tap.
 */
package ru.cynetro.vseinstrumenti.ui.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Reports swipes longer than 50 px in the dominant direction; shorter gestures are reported as taps.
 */
public abstract class SwipeGestureListener implements View.OnTouchListener {
    private float downY;
    private float upY;
    private float downX;
    private float upX;
    private View touchedView;

    // gesture callbacks

    public void onSwipeUp() {
    }

    public abstract void onSwipeLeft();

    public abstract void onSwipeRight();

    public void onSwipeDown() {
    }

    public abstract void onTap(MotionEvent event);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        touchedView = v;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.downX = event.getX();
                this.downY = event.getY();
                // Returning true consumes the down event so the view keeps receiving this gesture,
                // including its ACTION_UP.
                return true;
            }
            case MotionEvent.ACTION_UP: {
                this.upX = event.getX();
                this.upY = event.getY();

                // Both deltas are down minus up, so a positive value means the finger moved left
                // or up. Example: down x 300 and up x 200 give deltaX 100, which is over 50 and
                // horizontal, so onSwipeLeft runs.
                float deltaX = this.downX - this.upX;
                float deltaY = this.downY - this.upY;

                // swipe horizontal?
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    if (Math.abs(deltaX) > 50) {
                        // left or right
                        if (deltaX < 0) {
                            onSwipeRight();
                            return true;
                        }
                        if (deltaX > 0) {
                            onSwipeLeft();
                            return true;
                        }
                    } else {
                        onTap(event);
                        return true;
                    }
                    return false;
                } else if (Math.abs(deltaY) > 50) {
                    // top or down
                    if (deltaY < 0) {
                        // Negative deltaY means the finger ended lower than it started. When
                        // |deltaX| equals |deltaY| the gesture is treated as vertical.
                        onSwipeDown();
                        return true;
                    }
                    if (deltaY > 0) {
                        onSwipeUp();
                        return true;
                    }
                } else {
                    // Example: a 40 px move on both axes takes the vertical branch, is not over
                    // 50, and becomes a tap with the up event.
                    onTap(event);
                    return true;
                }

                return false;
            }
        }
        // Any other action, such as ACTION_MOVE or ACTION_CANCEL, is not consumed.
        return false;
    }
}

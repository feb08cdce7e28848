/*
 * Casts any object to the activity's screen-capture callback type. A mismatched type throws
 * ClassCastException, and null passes through unchanged.
 */
package app.capture;

import android.app.Activity.ScreenCaptureCallback;

abstract public class ScreenCaptureCallbacks {
    public static ScreenCaptureCallback asScreenCaptureCallback(Object o) {
        ScreenCaptureCallback asScreenCaptureCallback = (ScreenCaptureCallback) o;
        return asScreenCaptureCallback;
    }
}

package device.signals;

import android.app.Activity;

/** Counts each screenshot the system reports. */
public final class CaptureCallback implements Activity.ScreenCaptureCallback {
    @Override
    public final void onScreenCaptured() {
        ScreenshotCounter.screenshotCount.getAndIncrement();
    }
}

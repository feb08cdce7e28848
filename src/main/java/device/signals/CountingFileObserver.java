/*
 * Watches one path for file creation and increments the shared ScreenshotCounter count once per
 * reported event.
 */
package device.signals;

import android.os.FileObserver;

public final class CountingFileObserver extends FileObserver {
    public CountingFileObserver(String path) {
        super(path, FileObserver.CREATE);
    }

    @Override
    public final void onEvent(int event, String path) {
        ScreenshotCounter.screenshotCount.getAndIncrement();
    }
}

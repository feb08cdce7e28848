/*
 * Watches a path for file creation and increments the shared static screenshot counter once per
 * reported event.
 */
package device.signals;

import android.os.FileObserver;

public final class FileAccessObserver extends FileObserver {

    public FileAccessObserver(String target) {
        super(target, FileObserver.CREATE);
    }

    @Override
    public final void onEvent(int event, String path) {
        // Neither the event code nor the path is inspected.
        ScreenshotCounter.screenshotCount.getAndIncrement();
    }
}

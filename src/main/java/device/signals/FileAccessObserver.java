package device.signals;

import android.os.FileObserver;

public final class FileAccessObserver extends FileObserver {

    // 256 is FileObserver.CREATE
    public FileAccessObserver(String target) {
        super(target, 256);
    }

    @Override
    public final void onEvent(int event, String path) {
        // Every create event in the watched path adds one to the shared counter, whatever the
        // file.
        ScreenshotCounter.screenshotCount.getAndIncrement();
    }
}

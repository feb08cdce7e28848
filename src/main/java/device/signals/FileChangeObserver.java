/*
 * Counts file-creation events in the watched path, incrementing the shared atomic screenshot
 * counter once per event whatever the file name.
 */
package device.signals;

import android.os.FileObserver;

import java.io.File;

public final class FileChangeObserver extends FileObserver {


    public FileChangeObserver(File f) {
        super(f, FileObserver.CREATE);
    }

    @Override
    public final void onEvent(int event, String path) {
        ScreenshotCounter.screenshotCount.getAndIncrement();
    }
}

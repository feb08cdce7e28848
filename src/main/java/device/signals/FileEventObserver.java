package device.signals;

import android.os.FileObserver;

import java.io.File;

public final class FileEventObserver extends FileObserver {
  public FileEventObserver(File file) {
    super(file, FileObserver.CREATE);
  }

  // counts every file created in the observed directory
  @Override
  public final void onEvent(int event, String path) {
    ScreenshotCounter.screenshotCount.getAndIncrement();
  }
}

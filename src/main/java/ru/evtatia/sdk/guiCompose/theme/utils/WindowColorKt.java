package ru.evtatia.sdk.guiCompose.theme.utils;

import android.os.Build;
import android.view.Window;

public abstract class WindowColorKt {
  /**
   * Callers pass an ARGB color; the target depends on the running SDK level.
   */
  public static final void applyStatusBarColor(Window window, int color) {
    // From API 35 the decor view background is colored instead of the status bar
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      window.getDecorView().setBackgroundColor(color);
    } else {
      window.setStatusBarColor(color);
    }
  }
}

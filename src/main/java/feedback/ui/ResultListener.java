/*
 * Single-method callback that receives a ScreenshotButtonType.
 */
package feedback.ui;

import xyz.dramenia.ui.ScreenshotButtonType;

public interface ResultListener  {
    void onResult(ScreenshotButtonType buttonType);
}

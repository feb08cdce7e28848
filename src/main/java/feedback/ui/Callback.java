/*
 * Single-method callback that is handed a ScreenshotButton.
 */
package feedback.ui;

public interface Callback  {
    void onCallback(ScreenshotButton button);
}

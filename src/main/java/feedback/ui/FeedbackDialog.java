package feedback.ui;

import android.app.Activity;
import android.app.Dialog;

import feedback.res.Styles;

/**
 * Always uses the Styles.dialogTheme theme; settings are kept for later reads.
 */
public final class FeedbackDialog extends Dialog {
  public final SettingsStore settings;

  public FeedbackDialog(Activity activity, SettingsStore settings) {
    super(activity, Styles.dialogTheme);
    this.settings = settings;
  }
}

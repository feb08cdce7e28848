package feedback.ui;

import android.app.Activity;
import android.app.Dialog;

import feedback.R;

/**
 * Always uses the IxreNiaCampaignDialog theme; settings are kept for later reads.
 */
public final class FeedbackDialog extends Dialog {
  public final SettingsStore settings;

  public FeedbackDialog(Activity activity, SettingsStore settings) {
    super(activity, R.style.IxreNiaCampaignDialog);
    this.settings = settings;
  }
}

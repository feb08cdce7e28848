/*
 * Immutable holder that keeps one Activity reference in a public final field.
 */
package feedback.ui;

import android.app.Activity;

public final class ActivityHolder  {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        super();
        this.activity = activity;
    }
}

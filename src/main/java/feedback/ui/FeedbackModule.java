package feedback.ui;

import android.content.Context;

/**
 * The SDK-wide module of FeedbackComponent; it carries the application context for the providers
 * that keep state on the device.
 */
public final class FeedbackModule {
    public final Context context;

    public FeedbackModule(Context context) {
        this.context = context;
    }
}

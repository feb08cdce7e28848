package feedback.ui;

/**
 * Told when the tracked activity goes away for a configuration change and comes back, or
 * finishes.
 */
public interface ActivityListener {
    void onActivityDetached();

    void onActivityReattached();

    void onActivityFinished();
}

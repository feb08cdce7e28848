package feedback.ui;

/**
 * Told when the user closed a campaign's dialog or sheet.
 */
public interface DismissCallback {
    void onDismiss();
}

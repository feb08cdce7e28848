package feedback.ui;

/**
 * Told that a page button was pressed.
 */
public interface ButtonCallback {
    void onAction();
}

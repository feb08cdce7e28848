/*
 * Callback for page events: a dismissal, opening a field view, and selecting a button.
 */
package feedback.ui;

public interface EventHandler {
    void onDismissed(PrivacyConsent pageEvent);

    void onOpen(FieldView fieldView);

    void onSelect(BaseButtonView baseButtonView);
}

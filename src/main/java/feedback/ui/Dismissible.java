/*
 * Single-method callback for anything that can be dismissed.
 */
package feedback.ui;

public interface Dismissible {
    void dismiss();
}

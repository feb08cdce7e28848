/*
 * Callback that adds or removes an ImageData entry.
 */
package feedback.ui;

public interface ResultListener2 {
    void addListener(ImageData imageData);

    void removeListener(ImageData imageData);
}

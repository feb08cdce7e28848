/*
 * Declares a single method that supplies a text string.
 */
package device.signals;

public interface TextSource {
    String getText();
}

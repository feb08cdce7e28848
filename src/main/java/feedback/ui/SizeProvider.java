/*
 * Single-method source of an integer size.
 */
package feedback.ui;

public interface SizeProvider {
    int getSize();
}

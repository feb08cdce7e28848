/*
 * Declares a single method that supplies an integer count.
 */
package device.signals;

public interface CountSource {
    int getCount();
}

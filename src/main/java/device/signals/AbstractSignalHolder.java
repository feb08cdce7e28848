/*
 * Declares an empty abstract class that adds no state or behaviour.
 */
package device.signals;

public abstract class AbstractSignalHolder {
}

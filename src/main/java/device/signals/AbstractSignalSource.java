/*
 * Declares an abstract class whose body is empty, with no members.
 */
package device.signals;

public abstract class AbstractSignalSource {
}

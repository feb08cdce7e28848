/*
 * Empty abstract base type with no members or behavior of its own.
 */
package device.signals;

public abstract class BaseInfo {
}

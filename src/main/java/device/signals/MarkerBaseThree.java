/*
 * Declares an empty abstract base type without any members.
 */
package device.signals;

public abstract class MarkerBaseThree {
}

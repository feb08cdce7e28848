/*
 * Empty marker interface with no members or behavior of its own.
 */
package device.signals;

public interface Marker2 {}

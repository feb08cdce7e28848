/*
 * Empty abstract class with no members or behaviour of its own.
 */
package device.signals;

public abstract class CellularSignalAdapter {}

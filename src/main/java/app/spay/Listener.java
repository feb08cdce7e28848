/*
 * Empty marker interface with no methods.
 */
package app.spay;

public interface Listener {
}

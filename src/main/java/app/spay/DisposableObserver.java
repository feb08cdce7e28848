/*
 * Marker interface with no members of its own.
 */
package app.spay;

public interface DisposableObserver {}

/*
 * Abstract base type, with no members, for effect values.
 */
package app.spay;

public abstract class Effect {}

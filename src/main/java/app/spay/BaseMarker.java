/*
 * Empty abstract root type with no members, usable only through subclasses.
 */
package app.spay;

public abstract class BaseMarker {
}

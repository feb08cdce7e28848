/*
 * Definitely-not-null marker that extends the constructor marker without adding members.
 */
package typesystem;

public interface DefinitelyNotNullTypeMarker extends TypeConstructorMarker {
}

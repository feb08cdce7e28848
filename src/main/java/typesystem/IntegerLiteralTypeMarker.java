/*
 * Integer-literal marker that extends the constructor marker without adding members.
 */
package typesystem;

public interface IntegerLiteralTypeMarker extends TypeConstructorMarker {
}

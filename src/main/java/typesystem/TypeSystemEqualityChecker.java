/*
 * Single-method contract that decides whether two simple types are equal.
 */
package typesystem;

public interface TypeSystemEqualityChecker {
    boolean equalTypes(SimpleTypeMarker first, SimpleTypeMarker second);
}

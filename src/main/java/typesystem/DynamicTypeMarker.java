/*
 * Dynamic-type marker that adds no members to SimpleTypeMarker.
 */
package typesystem;

public interface DynamicTypeMarker extends SimpleTypeMarker {
}

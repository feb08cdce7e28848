/*
 * Captured-type marker that adds no members to SimpleTypeMarker.
 */
package typesystem;

public interface CapturedTypeMarker extends SimpleTypeMarker {
}

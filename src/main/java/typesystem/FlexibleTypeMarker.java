/*
 * Flexible-type marker that adds no members to KotlinTypeMarker.
 */
package typesystem;

public interface FlexibleTypeMarker extends KotlinTypeMarker {
}

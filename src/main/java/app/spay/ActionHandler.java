/*
 * Marker interface that extends CardItem and declares no members of its own.
 */
package app.spay;

public interface ActionHandler extends CardItem {
}

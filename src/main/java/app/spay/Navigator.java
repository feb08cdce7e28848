/*
 * Marker interface that adds no members to ReviewAction.
 */
package app.spay;

public interface Navigator extends ReviewAction {
}

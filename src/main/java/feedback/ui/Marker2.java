/*
 * Empty marker interface that declares no members.
 */
package feedback.ui;

public interface Marker2 {
}

/*
 * Empty class with only a no-argument constructor and no state.
 */
package feedback.ui;

public final class EmptyHolder {
  public EmptyHolder() {
  }
}

/*
 * Empty abstract base class with no members; DefaultState2 extends it.
 */
package app.spay;

public abstract class AbstractState {
}

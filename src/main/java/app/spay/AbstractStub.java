/*
 * Abstract base class with no members; DefaultHolderJ extends it without adding state.
 */
package app.spay;

public abstract class AbstractStub {
}

/*
 * Stateless AbstractState subclass used through its single shared INSTANCE.
 */
package app.spay;

public final class FinalState extends AbstractState {
   public static final FinalState INSTANCE = new FinalState();
}

/*
 * Stateless AbstractState subclass used through its single shared INSTANCE.
 */
package app.spay;

public final class InitialState extends AbstractState {
   public static final InitialState INSTANCE = new InitialState();
}

package app.spay;

public final class InitialState extends AbstractState {
   /**
    * Single shared initial state; the class declares no fields of its own.
    */
   public static final InitialState INSTANCE = new InitialState();
}

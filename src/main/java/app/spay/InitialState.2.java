package app.spay;

/**
 * Stateless singleton; use INSTANCE rather than creating new instances.
 */
public final class InitialState extends BaseLoadState {
    public static final InitialState INSTANCE = new InitialState();
}

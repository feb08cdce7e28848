package app.spay;

/**
 * Single shared stage that also carries the TerminalStage type.
 */
public final class MarkedStage extends Stage implements TerminalStage {
   public static final MarkedStage INSTANCE = new MarkedStage();
}

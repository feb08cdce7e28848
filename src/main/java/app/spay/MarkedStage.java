package app.spay;

/**
 * Single shared stage that also carries the StageMarker type.
 */
public final class MarkedStage extends Stage implements StageMarker {
   public static final MarkedStage INSTANCE = new MarkedStage();
}

/*
 * A single shared Stage instance that also implements the PaymentMarker interface.
 */
package app.spay;

public final class ActiveStage extends Stage implements PaymentMarker {
    public static final ActiveStage INSTANCE = new ActiveStage();
}

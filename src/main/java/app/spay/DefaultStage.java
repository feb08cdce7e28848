/*
 * Stage that is also a PaymentMarker, used through one shared INSTANCE.
 */
package app.spay;

public final class DefaultStage extends Stage implements PaymentMarker {
    public static final DefaultStage INSTANCE = new DefaultStage();
}

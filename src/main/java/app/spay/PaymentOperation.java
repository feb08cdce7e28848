/*
 * BaseScreenInteractor subclass that only passes its screen context, SDK component and sink to the
 * superclass.
 */
package app.spay;

public final class PaymentOperation extends BaseScreenInteractor {
    public PaymentOperation(ScreenContext screenContext, SdkComponent sdkComponent, ActionSink sink) {
        super(screenContext, sdkComponent, sink);
    }
}

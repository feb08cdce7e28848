/*
 * Abstract base that hands its three dependencies to BaseViewModel2 and also keeps the event
 * channel in its own public field.
 */
package app.spay;

public abstract class BaseScreenInteractor extends BaseViewModel2 {
    public final EventChannel interactorState;

    public BaseScreenInteractor(AnalyticsInteractor bnplFlow, SdkComponent sdkComponent, EventChannel interactorState) {
        super(bnplFlow, sdkComponent, interactorState);
        this.interactorState = interactorState;
    }
}

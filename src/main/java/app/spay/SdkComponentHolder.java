package app.spay;

/**
 * Wraps one SdkComponent so it can be passed as a BaseHolder. Keeps the component passed in; the
 * final field cannot be reassigned.
 */
public final class SdkComponentHolder extends BaseHolder {
    public final SdkComponent sdkComponent;

    public SdkComponentHolder(SdkComponent sdkComponent) {
        this.sdkComponent = sdkComponent;
    }
}

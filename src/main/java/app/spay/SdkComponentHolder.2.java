package app.spay;

/**
 * Wraps one SdkComponent so it can be passed as a HolderBase.
 */
public final class SdkComponentHolder extends HolderBase {
    public final SdkComponent sdkComponent;

    public SdkComponentHolder(SdkComponent sdkComponent) {
        this.sdkComponent = sdkComponent;
    }
}

package app.spay;

import spay.sdk.SdkConfig;

public final class SdkHolder {

    public static SdkDependencies appComponent;
    public static OrderScreenViewModel sdkSession;
    public static int sdkCounter;

    public static final SdkHolder instance = new SdkHolder();

    /** The SDK's settings, read when the payment sheet is set up. */
    public final javax.inject.Provider<SdkConfig> config = this::getSdkConfig;

    /**
     * Locks on the shared holder instance while the config is read.
     */
    public final synchronized SdkConfig getSdkConfig() {
        return SdkConfig.Companion.getInstance();
    }
}

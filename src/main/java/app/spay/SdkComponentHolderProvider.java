/*
 * Dagger factory that wraps the SDK component from its provider in a new SdkComponentHolder on
 * each get call, without a null check.
 */
package app.spay;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SdkComponentHolderProvider implements Factory {
    public final Provider sdkComponentProvider;

    public SdkComponentHolderProvider(Provider provider) {
        this.sdkComponentProvider = provider;
    }

    @Override
    public final Object get() {
        return new SdkComponentHolder((SdkComponent) this.sdkComponentProvider.get());
    }
}

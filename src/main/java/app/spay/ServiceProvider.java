/*
 * Dagger factory that returns a new FeatureImpl, typed as Feature, on each get.
 */
package app.spay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceProvider implements Factory {
    @Override
    public final Object get() {
        return (Feature) Preconditions.checkNotNullFromProvides(new FeatureImpl());
    }
}

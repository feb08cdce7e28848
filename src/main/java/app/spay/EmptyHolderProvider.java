/*
 * Dagger factory that returns a new EmptyHolder, non-null checked, on every get call.
 */
package app.spay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmptyHolderProvider implements Factory {
    @Override
    public final Object get() {
        return Preconditions.checkNotNullFromProvides(new EmptyHolder());
    }
}

/*
 * Dagger factory method that returns a newly created supervisor scope on the immediate main
 * dispatcher, with a null check.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ScopeProvider implements Factory {
    public static CoroutineScope provideScope() {
        return Preconditions.checkNotNullFromProvides(CoroutineScopes.INSTANCE.createIoScope());
    }
}

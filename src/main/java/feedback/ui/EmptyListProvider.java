/*
 * Dagger factory that returns a new empty ArrayList on each get(), so separate calls never share
 * one list.
 */
package feedback.ui;

import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class EmptyListProvider implements dagger.internal.Factory {
    public final ActivityModule module;

    public EmptyListProvider(ActivityModule module) {
        super();
        this.module = module;
    }

    @Override
    public final Object get() {
        return (List) Preconditions.checkNotNullFromProvides(new ArrayList<>());
    }
}

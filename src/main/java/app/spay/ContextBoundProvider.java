/*
 * Dagger factory that wraps the Context from its inner factory in a new AppLabelResolver on each
 * get(); the null check never fails for a freshly constructed object.
 */
package app.spay;

import android.content.Context;

public final class ContextBoundProvider implements dagger.internal.Factory {
  public final dagger.internal.Factory contextProvider;

  public ContextBoundProvider(dagger.internal.Factory contextPro) {
    this.contextProvider = contextPro;
  }

  @Override
  public final Object get() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(new AppLabelResolver((Context) this.contextProvider.get()));
  }
}

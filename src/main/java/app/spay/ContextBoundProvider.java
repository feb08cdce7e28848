package app.spay;

import android.content.Context;

/**
 * Each get() wraps the current Context in a new AppLabelResolver.
 */
public final class ContextBoundProvider implements c8.d_2 {
  public final c8.d_2 contextProvider;

  public ContextBoundProvider(c8.d_2 contextPro) {
    this.contextProvider = contextPro;
  }

  @Override
  public final Object get() {
    return (AppLabelResolver) c8.j_2.e(new AppLabelResolver((Context) this.contextProvider.get()));
  }
}

/*
 * Injects an AuthOrRegFlowActivity through an AuthOrRegFlowComponent when the activity's context
 * first becomes available. The constructor attaches the listener that triggers inject().
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow;

import android.content.Context;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class Hilt_AuthOrRegFlowActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_AuthOrRegFlowActivity() {
    super();
    registerOnContextListener();
  }

  private void registerOnContextListener() {
    addOnContextAvailableListener(
      new androidx.activity.contextaware.OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
          inject();
        }
      });
  }

  /**
   * Any inject() call on this activity, including one from BaseActivity code, resolves to this
   * override and injects through AuthOrRegFlowComponent.
   */
  @Override
  protected void inject() {
    if (injected) {
      return;
    }
    // Marked before the injector runs, so only the first call injects; a component of another type
    // throws ClassCastException here.
    injected = true;
    ((AuthOrRegFlowComponent) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAuthOrRegFlowActivity((AuthOrRegFlowActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}

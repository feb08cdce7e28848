/*
 * Injects the home activity's dependencies once, as soon as a context is available. The
 * constructor registers a listener whose callback calls inject(), and the injected flag makes any
 * later call to inject() do nothing.
 */
package ru.cynetro.vseinstrumenti.ui.home;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class HiltHomeActivity extends BaseActivity {

  private boolean injected = false;

  HiltHomeActivity() {
    super();
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  /**
   * Inject dependencies into this component.
   */
  @Override
  protected void inject() {
    // The flag is set before the component call, so a repeat call from the listener or a subclass
    // does not inject twice.
    if (!injected) {
      injected = true;
      ((HomeActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectHomeActivity((HomeActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}

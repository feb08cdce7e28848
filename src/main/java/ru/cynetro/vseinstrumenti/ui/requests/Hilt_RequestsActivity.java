/*
 * Injects dependencies into the requests activity through its lifecycle: the constructor registers
 * a listener that calls inject once a context is available. inject casts the activity to its
 * generated component and injects it as a RequestsActivity.
 */
package ru.cynetro.vseinstrumenti.ui.requests;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class Hilt_RequestsActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_RequestsActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag lets repeated calls, from the listener or elsewhere, inject only on the first call.
    if (!injected) {
      injected = true;
      ((RequestsActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRequestsActivity((RequestsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}

/*
 * Injects RedesignFiltersActivity's members once its context is available, using a listener the
 * constructor registers. inject() casts this to GeneratedComponentManagerHolder, treats the
 * component it returns as a RedesignFiltersActivityInjector and passes it the activity, so the
 * runtime object must support both casts. The injected flag limits this to one run.
 */
package ru.cynetro.vseinstrumenti.ui.filter.redesign.main;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class Hilt_RedesignFiltersActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_RedesignFiltersActivity() {
    _registerInjectionListener();
  }

  // Injection runs once the activity's context becomes available.
  private void _registerInjectionListener() {
    addOnContextAvailableListener(
      new OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
          inject();
        }
      });
  }

  @Override
  protected void inject() {
    // The flag is set before the call, so a repeat call does nothing even if the first injection
    // threw.
    if (!injected) {
      injected = true;
      (
        (RedesignFiltersActivityInjector)
          ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()
      )
        .inject(
          (RedesignFiltersActivity) UnsafeCasts.unsafeCast(this)
        );
    }
  }
}

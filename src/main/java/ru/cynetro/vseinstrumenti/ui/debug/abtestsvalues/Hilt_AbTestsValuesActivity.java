/*
 * Injects this activity through its component once the activity's context is available; the
 * listener added in the constructor is what triggers inject().
 */
package ru.cynetro.vseinstrumenti.ui.debug.abtestsvalues;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class Hilt_AbTestsValuesActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_AbTestsValuesActivity() {
    _init();
  }

  private void _init() {
    // Registering in the constructor means the listener is in place before the activity is
    // created, when androidx dispatches context availability.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_AbTestsValuesActivity.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AbTestsValuesActivityV2_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAbTestsValuesActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}

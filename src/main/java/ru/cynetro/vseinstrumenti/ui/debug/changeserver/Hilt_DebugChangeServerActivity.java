/*
 * Wires this activity into dependency injection: a context-available listener, added once by the
 * constructor, calls inject(), and inject() fetches the activity's generated component and hands
 * the activity to it.
 */
package ru.cynetro.vseinstrumenti.ui.debug.changeserver;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class Hilt_DebugChangeServerActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_DebugChangeServerActivity() {
    _init();
  }

  private void _init() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_DebugChangeServerActivity.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag is set before injecting, so the listener and any other caller together inject at
    // most once.
    if (!injected) {
      injected = true;
      ((DebugChangeServerActivityV2_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDebugChangeServerActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}

/*
 * Base class for OrganizationActivity that performs Hilt member injection. The constructor
 * registers a context-available listener, and that listener calls inject(). inject() casts this to
 * GeneratedComponentManagerHolder, takes its component as OrganizationActivity_GeneratedInjector
 * and injects the concrete OrganizationActivity.
 */
package ru.cynetro.vseinstrumenti.ui.organization;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import di.OrganizationActivity_GeneratedInjector;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class Hilt_OrganizationActivity extends BaseActivity {
  /**
   * Set on the first inject() call, so any later call from the listener or from BaseActivity does
   * nothing.
   */
  private boolean injected = false;

  Hilt_OrganizationActivity() {
    // Registering in the constructor puts the listener in place before the activity's context can
    // become available.
    _initHiltInternal();
  }

  // Injection runs as soon as the activity's context becomes available.
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set before injecting, so a call that comes back in while injection is still running is
      // skipped.
      injected = true;
      ((OrganizationActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((OrganizationActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}

/*
 * Injects a ChangePhoneActivity through a ChangePhoneComponent imported from
 * app.phone.verification. The injection runs when the activity's context becomes available,
 * through a listener the constructor registers.
 */
package ru.cynetro.vseinstrumenti.ui.changephone;

import android.content.Context;

import app.phone.verification.ChangePhoneComponent;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class Hilt_ChangePhoneActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_ChangePhoneActivity() {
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
   * Overriding inject() means any call to it on this activity, including one from BaseActivity
   * code, injects through ChangePhoneComponent instead.
   */
  @Override
  protected void inject() {
    if (injected) {
      return;
    }
    // Set before the injector call, so only the first trigger injects; a component of any other
    // type fails the cast with ClassCastException.
    injected = true;
    ((ChangePhoneComponent) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectChangePhoneActivity((ChangePhoneActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}

/*
 * Injects an AddressesActivity through its AddressesComponent once the activity's context becomes
 * available. The constructor registers a listener that calls inject(), and a flag stops repeat
 * injection.
 */
package ru.cynetro.vseinstrumenti.ui.addresses;

import android.content.Context;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class Hilt_AddressesActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_AddressesActivity() {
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
   * Overrides the superclass inject(), so every call to inject() on this activity, including calls
   * made from superclass code, runs this body.
   */
  @Override
  protected void inject() {
    if (injected) {
      return;
    }
    // Set before injecting so any re-entrant call returns early; the casts throw
    // ClassCastException if the component is not an AddressesComponent.
    injected = true;
    ((AddressesComponent) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAddressesActivity((AddressesActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}

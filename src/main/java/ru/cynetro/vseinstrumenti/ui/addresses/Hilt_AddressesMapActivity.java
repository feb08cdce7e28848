/*
 * Injects an AddressesMapActivity, which is built on YandexMapActivity, through an
 * AddressesMapComponent. Injection is triggered by a context-available listener that the
 * constructor registers.
 */
package ru.cynetro.vseinstrumenti.ui.addresses;

import android.content.Context;

import ru.cynetro.vseinstrumenti.ui.base.YandexMapActivity;

public abstract class Hilt_AddressesMapActivity extends YandexMapActivity {
  private boolean injected = false;

  Hilt_AddressesMapActivity() {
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
   * Because this overrides inject(), any call to it on this object, including one from
   * YandexMapActivity code, runs this version.
   */
  @Override
  protected void inject() {
    if (injected) {
      return;
    }
    // The flag flips first, so a second listener callback or direct call does nothing; a component
    // of another type fails the cast at runtime.
    injected = true;
    ((AddressesMapComponent) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAddressesMapActivity((AddressesMapActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}

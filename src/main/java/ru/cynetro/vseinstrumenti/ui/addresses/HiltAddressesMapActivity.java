/*
 * Base map activity that injects AddressesMapActivity through AddressesMapActivityComponent. Its
 * constructor registers a context-available listener that calls inject, and the injected flag
 * keeps injection to a single run. The subclass must implement GeneratedComponentManagerHolder, or
 * the cast in inject fails.
 */
package ru.cynetro.vseinstrumenti.ui.addresses;

import address.AddressesMapActivityComponent;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.cynetro.vseinstrumenti.ui.base.LocationMapActivity;

public abstract class HiltAddressesMapActivity extends LocationMapActivity {
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  HiltAddressesMapActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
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
      injected = true;
      ((AddressesMapActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity(UnsafeCasts.<AddressesMapActivity>unsafeCast(this));
    }
  }
}

/*
 * Injects the customer checkout activity's dependencies once, as soon as the activity has a
 * context. The constructor registers a context-available listener. When that listener fires,
 * inject() gets the component from the activity's component holder and passes the activity to
 * injectCustomerActivity.
 */
package ru.cynetro.vseinstrumenti.ui.checkout.customer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import customerdi.CustomerActivityComponent;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class Hilt_CustomerActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_CustomerActivity() {
        this.registerInjectionListener();
    }

    private void registerInjectionListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_CustomerActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag is set before injecting, so a second call, from the listener or from a
        // subclass, does nothing.
        if (!this.injected) {
            this.injected = true;
            ((CustomerActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCustomerActivity((CustomerActivity) UnsafeCasts.unsafeCast(this));
        }

    }
}

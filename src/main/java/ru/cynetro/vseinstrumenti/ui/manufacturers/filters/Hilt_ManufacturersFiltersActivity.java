/*
 * Base class for the manufacturers filters activity that injects its dependencies once its context
 * becomes available. The constructor registers a context-available listener. inject then casts
 * this activity to the component holder, fetches its component and fills in the activity's
 * members.
 */
package ru.cynetro.vseinstrumenti.ui.manufacturers.filters;

import android.content.Context;

import components.ManufacturersFiltersActivityComponent;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class Hilt_ManufacturersFiltersActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_ManufacturersFiltersActivity() {
        // Registering in the constructor means the listener exists before the activity dispatches
        // context availability.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ManufacturersFiltersActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag keeps injection to a single run, even if inject is called again.
        if (!this.injected) {
            this.injected = true;
            ((ManufacturersFiltersActivityComponent) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectManufacturersFiltersActivity((ManufacturersFiltersActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}

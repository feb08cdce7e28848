package ru.cynetro.vseinstrumenti.ui.manufacturers.filters;

import android.content.Context;

import components.ManufacturersFiltersActivityComponent;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

/**
 * Registers injection in the constructor, so it runs once a context is available and before code
 * that reads injected fields.
 */
public abstract class Hilt_ManufacturersFiltersActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_ManufacturersFiltersActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new g.b_2() {
            @Override
            public void a(Context context) {
                Hilt_ManufacturersFiltersActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag limits injection to a single run, even if the listener fires again.
        if (!this.injected) {
            this.injected = true;
            ((ManufacturersFiltersActivityComponent) ((b8.c_2) b8.e_2.a(this)).generatedComponent()).injectManufacturersFiltersActivity((ManufacturersFiltersActivity) b8.e_2.a(this));
        }
    }
}

/*
 * Injects an InformationActivity once, as soon as the activity has a context. The constructor
 * registers a listener whose callback runs inject(), and the injected flag ignores any later
 * calls.
 */
package ru.cynetro.vseinstrumenti.ui.home.more.information;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import di.InformationActivityComponent;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class Hilt_InformationActivity extends BaseActivity {

    Hilt_InformationActivity() {
        super();
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private boolean injected = false;


    @Override
    protected void inject() {
        if (!injected) {
            // this is cast to GeneratedComponentManagerHolder, which this class does not declare
            // itself, so the runtime object must implement it and its component must be an
            // InformationActivityComponent.
            injected = true;
            ((InformationActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectInformationActivity((InformationActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}

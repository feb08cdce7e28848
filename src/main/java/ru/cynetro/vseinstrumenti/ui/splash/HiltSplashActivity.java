/*
 * Injects the splash activity once: the constructor registers a context-available listener that
 * calls inject, and the injected flag turns later calls into no-ops. Injection casts the activity
 * to GeneratedComponentManagerHolder and its component to SplashActivity_GeneratedInjector.
 */
package ru.cynetro.vseinstrumenti.ui.splash;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class HiltSplashActivity extends BaseActivity {
    private boolean injected = false;

    HiltSplashActivity() {
        // Registered in the constructor so injection runs as soon as the activity's context
        // becomes available.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltSplashActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((SplashActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSplashActivity((SplashActivity) UnsafeCasts.unsafeCast(this));
    }
}

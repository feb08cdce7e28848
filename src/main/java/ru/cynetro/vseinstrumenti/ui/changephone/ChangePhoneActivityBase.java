/*
 * Injects ChangePhoneActivity as soon as the activity reports that its context is available. The
 * constructor registers the listener, and the listener calls inject, which acts only once per
 * instance.
 */
package ru.cynetro.vseinstrumenti.ui.changephone;

import app.phone.verification.ChangePhoneComponent;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

/**
 * Injects ChangePhoneActivity once its context is available; the concrete class must be a
 * GeneratedComponentManagerHolder whose component is a ChangePhoneComponent.
 */
public abstract class ChangePhoneActivityBase extends BaseActivity {

    /**
     * Guards inject so the component injects this activity only once.
     */
    private boolean injected5 = false;

    ChangePhoneActivityBase() {
        super();
        // Registered in the constructor, so the listener exists before the activity's context
        // becomes available.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(
            new OnContextAvailableListener() {
                @Override
                public void onContextAvailable(Context context) {
                    inject();
                }
            });
    }

    @Override
    protected void inject() {
        // The flag is set before the component call, so repeated calls, from the listener or
        // elsewhere, do nothing.
        if (!injected5) {
            injected5 = true;
            ((ChangePhoneComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
                    .generatedComponent())
                    .injectChangePhoneActivity(
                            (ChangePhoneActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}

/*
 * Injects the other-recipient checkout activity's dependencies once, as soon as the activity has a
 * context. The constructor registers a context-available listener that calls inject(). That call
 * gets the component from the activity's component holder, casts it to
 * OtherRecipientMembersInjector and passes the activity to injectOtherRecipientActivity.
 */
package ru.cynetro.vseinstrumenti.ui.checkout.otherrecipient;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import recipient.OtherRecipientMembersInjector;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class Hilt_OtherRecipientActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_OtherRecipientActivity() {
        this.registerInjectionListener();
    }

    private void registerInjectionListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_OtherRecipientActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The guard is flipped before the injector runs, so any later call returns without
        // injecting again.
        if (!this.injected) {
            this.injected = true;
            ((OtherRecipientMembersInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectOtherRecipientActivity((OtherRecipientActivity) UnsafeCasts.unsafeCast(this));
        }

    }
}

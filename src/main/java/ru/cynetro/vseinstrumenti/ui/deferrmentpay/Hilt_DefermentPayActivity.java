/*
 * Abstract activity base that injects its members at most once. The constructor registers a
 * context-available listener; when it fires, inject() casts this activity to
 * GeneratedComponentManagerHolder, takes its component and hands the activity to
 * DefermentPayActivityInjector.inject.
 */
package ru.cynetro.vseinstrumenti.ui.deferrmentpay;

import android.content.Context;

import deferment.DefermentPayActivityInjector;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class Hilt_DefermentPayActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_DefermentPayActivity() {
        _init_();
    }

    private void _init_() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            // The flag is set before the call, so repeated callbacks skip injection, and if inject
            // throws it is not retried.
            injected = true;
            ((DefermentPayActivityInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}

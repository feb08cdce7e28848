/*
 * Abstract activity base that injects DetailedFilterActivity at most once.
 * registerInjectionListener, run from the constructor, adds a context-available listener whose
 * callback calls inject; inject takes the component from this activity, cast to
 * GeneratedComponentManagerHolder, and passes the activity to
 * DetailedFilterActivityInjector.inject.
 */
package ru.cynetro.vseinstrumenti.ui.filter.redesign.detailed;

import android.content.Context;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class Hilt_DetailedFilterActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_DetailedFilterActivity() {
        // Must run in the constructor so the listener is in place before the context becomes
        // available.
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

    @Override
    protected void inject() {
        if (!injected) {
            // Set before the call, so a repeat callback skips injection and an injection that
            // throws is not attempted again.
            injected = true;
            ((DetailedFilterActivityInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}

/*
 * Abstract activity base that wires one-time injection to context availability. The listener added
 * in the constructor calls inject, which casts this activity to GeneratedComponentManagerHolder,
 * fetches its component and passes the activity to FullListFilterActivityInjector.inject.
 */
package ru.cynetro.vseinstrumenti.ui.filter.full;

import android.content.Context;

import fullfilters.FullListFilterActivityInjector;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class Hilt_FullListFiltersActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_FullListFiltersActivity() {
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
            // Because the flag flips first, later callbacks return at once, and an injection that
            // throws leaves the flag set.
            injected = true;
            ((FullListFilterActivityInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}

/*
 * Abstract activity base that injects at most once. The constructor registers a context-available
 * listener whose callback calls inject, which reads the component through a
 * GeneratedComponentManagerHolder cast of this activity and hands the activity to
 * FiltersActivityInjector.inject.
 */
package ru.cynetro.vseinstrumenti.ui.filter;

import android.content.Context;

import filters.FiltersActivityInjector;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class Hilt_FiltersActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_FiltersActivity() {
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
            // Set before injecting, so a second callback does nothing, and a failed injection is
            // not retried.
            injected = true;
            ((FiltersActivityInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}

/*
 * Wires dependency injection into the activity's startup. The constructor registers a listener
 * that calls inject once a context is available. inject then asks the generated component to fill
 * in the ReviewServiceActivity's members.
 */
package ru.cynetro.vseinstrumenti.ui.reviewservice;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import servicereview.SearchOrganizationViewModel;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class HiltReviewServiceActivity extends BaseActivity {
    /**
     * Set on the first inject call so the component's inject runs at most once per instance.
     */
    private boolean injected = false;

    HiltReviewServiceActivity() {
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltReviewServiceActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // Any call after the first, from the listener or from a subclass, does nothing.
        if (!this.injected) {
            this.injected = true;
            ((SearchOrganizationViewModel) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectReviewServiceActivity((ReviewServiceActivity) UnsafeCasts.unsafeCast(this));
        }

    }
}

/*
 * Injects dependencies into OnboardingActivity once a context becomes available. The constructor
 * registers a listener, and that listener calls inject, which hands the instance to
 * OnboardingActivityComponent.
 */
package ru.cynetro.vseinstrumenti.ui.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class Hilt_OnboardingActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_OnboardingActivity() {
        // Registering in the constructor means the listener is in place before the
        // context-available callback fires.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_OnboardingActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // Repeated calls are no-ops, so members are injected once per instance.
        if (!injected) {
            injected = true;
            // The runtime object must implement GeneratedComponentManagerHolder, which this class
            // does not declare itself; otherwise this cast throws ClassCastException.
            OnboardingActivityComponent injector = ((OnboardingActivityComponent) (((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()));
            OnboardingActivity unsafe = UnsafeCasts.unsafeCast(this);
            injector.injectActivity(unsafe);
        }
    }
}

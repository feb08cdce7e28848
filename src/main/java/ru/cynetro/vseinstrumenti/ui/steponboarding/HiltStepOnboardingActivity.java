/*
 * Injects the step onboarding activity once: the constructor registers a context-available
 * listener that calls inject, and the injected flag turns later calls into no-ops. Injection casts
 * the activity to GeneratedComponentManagerHolder and its component to
 * StepOnboardingActivity_GeneratedInjector.
 */
package ru.cynetro.vseinstrumenti.ui.steponboarding;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class HiltStepOnboardingActivity extends BaseActivity {
    private boolean injected = false;

    HiltStepOnboardingActivity() {
        // Registered in the constructor so injection runs as soon as the activity's context
        // becomes available.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltStepOnboardingActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((StepOnboardingActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectStepOnboardingActivity((StepOnboardingActivity) UnsafeCasts.unsafeCast(this));
    }
}

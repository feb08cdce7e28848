/*
 * Injects this screen's dependencies through Hilt exactly once. The constructor registers a
 * listener, and when a context becomes available the listener calls inject. Inject takes the
 * component from the activity's component holder, casts it to the onboarding component and injects
 * the activity.
 */
package ru.cynetro.vseinstrumenti.ui.steponboarding;

import android.content.Context;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_StepOnboardingActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_StepOnboardingActivity() {
        registerContextListener();
    }

    /**
     * Registering in the constructor makes injection run before the activity's context-dependent
     * setup.
     */
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() { // from class: ru.cynetro.vseinstrumenti.ui.steponboarding.Hilt_StepOnboardingActivity.1
            @Override
            public void onContextAvailable(Context context) {
                Hilt_StepOnboardingActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before the component call, so any later call to inject returns early.
        this.injected = true;
        ((StepOnboardingComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectStepOnboardingActivity((StepOnboardingActivity) UnsafeCasts.unsafeCast(this));
    }
}

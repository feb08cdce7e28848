package ru.cynetro.vseinstrumenti.ui.steponboarding;

import android.content.Context;

import app.di.support.c_2;
import app.di.support.e_2;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

/**
 * Hilt base for StepOnboardingActivity. Injection is deferred to the context-available callback
 * rather than done in the constructor.
 */
public abstract class HiltStepOnboardingActivity extends BaseActivity {
    private boolean injected = false;

    HiltStepOnboardingActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new g.b_2() {
            @Override
            public void a(Context context) {
                HiltStepOnboardingActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag is set before injecting, so a repeated callback never injects twice.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((StepOnboardingActivity_GeneratedInjector) ((c_2) e_2.a(this)).generatedComponent()).injectStepOnboardingActivity((StepOnboardingActivity) e_2.a(this));
    }
}

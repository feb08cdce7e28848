package ru.cynetro.vseinstrumenti.ui.steponboarding;

import android.content.Context;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;
import j.b_2;
import nj.c_2;
import nj.e_2;

public abstract class Hilt_StepOnboardingActivity extends BaseActivity {
    private boolean injected = false;

    /**
     * Hooks injection to context availability from construction on.
     */
    Hilt_StepOnboardingActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new b_2() { // from class: ru.cynetro.vseinstrumenti.ui.steponboarding.Hilt_StepOnboardingActivity.1
            @Override
            public void a(Context context) {
                Hilt_StepOnboardingActivity.this.inject();
            }
        });
    }

    /**
     * Runs at most once per instance. The flag is set before injecting, so a call after a failed
     * injection is skipped too.
     */
    @Override
    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((StepOnboardingComponent) ((c_2) e_2.a(this)).generatedComponent()).injectStepOnboardingActivity((StepOnboardingActivity) e_2.a(this));
    }
}

package ru.cynetro.vseinstrumenti.ui.steponboarding;

/**
 * Implemented by the generated activity component. HiltStepOnboardingActivity casts its component to this type to
 * inject the activity's fields.
 */
public interface StepOnboardingActivity_GeneratedInjector {
    void injectStepOnboardingActivity(StepOnboardingActivity instance);
}

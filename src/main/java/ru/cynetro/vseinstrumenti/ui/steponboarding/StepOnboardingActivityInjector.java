/*
 * Contract for a component that injects dependencies into a StepOnboardingActivity.
 */
package ru.cynetro.vseinstrumenti.ui.steponboarding;

public interface StepOnboardingActivityInjector {
   void injectStepOnboardingActivity(StepOnboardingActivity activity);
}

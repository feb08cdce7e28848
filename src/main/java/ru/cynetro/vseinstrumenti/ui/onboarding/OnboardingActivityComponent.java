/*
 * Declares how OnboardingActivity members are injected from its component.
 */
package ru.cynetro.vseinstrumenti.ui.onboarding;

public interface OnboardingActivityComponent {
    void injectActivity(OnboardingActivity instance);
}

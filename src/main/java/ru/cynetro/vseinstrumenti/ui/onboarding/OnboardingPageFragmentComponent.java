/*
 * Declares how OnboardingPageFragment members are injected from its component.
 */
package ru.cynetro.vseinstrumenti.ui.onboarding;

public interface OnboardingPageFragmentComponent {
    void injectPageFragment(OnboardingPageFragment instance);
}

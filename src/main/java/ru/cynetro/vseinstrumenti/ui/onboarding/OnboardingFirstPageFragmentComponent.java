/*
 * Declares how OnboardingFirstPageFragment members are injected from its component.
 */
package ru.cynetro.vseinstrumenti.ui.onboarding;

public interface OnboardingFirstPageFragmentComponent {
    void injectFirstPageFragment(OnboardingFirstPageFragment instance);
}

/*
 * Lets a component inject dependencies into an OnboardingProductsModeDialog.
 */
package ru.cynetro.vseinstrumenti.ui.catalog;

public interface OnboardingProductsModeInjector {
    void injectOnboardingProductsModeDialog(OnboardingProductsModeDialog onboardingProductsModeDialog);
}

/*
 * Declares the injection entry point for a CabinetExtendedAccessOnboardingDialog.
 */
package ru.cynetro.vseinstrumenti.ui.home.more.onboarding;

public interface ExtendedAccessOnboardingComponent {
    void inject(CabinetExtendedAccessOnboardingDialog dialog);
}

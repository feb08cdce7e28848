/*
 * Declares the injection entry point for a CabinetWholesaleDiscountOnboardingDialog.
 */
package ru.cynetro.vseinstrumenti.ui.home.more.onboarding;

public interface WholesaleDiscountOnboardingComponent {
    void inject(CabinetWholesaleDiscountOnboardingDialog dialog);
}

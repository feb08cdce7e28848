/*
 * Injection hook through which the onboarding dialog receives its dependencies.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list.onboarding;

public interface OrganizationOnboardingInjector {
    void inject(OrganizationOnboardingDialog onboardingDialog);
}

/*
 * Lets the Hilt component inject dependencies into a DialogEditOrganizationOnboarding instance.
 */
package ru.cynetro.vseinstrumenti.ui.organization.edit;

public interface DialogEditOrganizationOnboardingInjector {
  void inject(DialogEditOrganizationOnboarding component);
}

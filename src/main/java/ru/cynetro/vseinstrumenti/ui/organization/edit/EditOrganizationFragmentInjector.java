/*
 * Lets the Hilt component inject dependencies into an EditOrganizationFragment instance.
 */
package ru.cynetro.vseinstrumenti.ui.organization.edit;

public interface EditOrganizationFragmentInjector {
  void inject(EditOrganizationFragment component);
}

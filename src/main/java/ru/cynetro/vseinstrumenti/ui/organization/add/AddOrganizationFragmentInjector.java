/*
 * Lets the fragment's Hilt component inject dependencies into an AddOrganizationFragment.
 */
package ru.cynetro.vseinstrumenti.ui.organization.add;

public interface AddOrganizationFragmentInjector {
  void inject(AddOrganizationFragment component);
}

package ru.cynetro.vseinstrumenti.ui.organization.details;

/**
 * Fills OrganizationDetailsFragment's injected members from the component.
 */
public interface OrganizationDetailsFragmentInjector {
  void inject(OrganizationDetailsFragment component);
}

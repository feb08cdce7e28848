package ru.cynetro.vseinstrumenti.ui.organization.details;

import R7.b_2;

import viewmodel.ViewModelFactory;

public abstract class OrganizationDetailsFragmentMembersInjector implements b_2 {
  /**
   * Writes the field directly, so viewModelFactory must not be private.
   */
  public static void injectViewModelFactory(OrganizationDetailsFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

package ru.cynetro.vseinstrumenti.ui.organization.add;

import R7.b_2;

import viewmodel.ViewModelFactory;

public abstract class AddOrganizationFragmentMembersInjector implements b_2 {
  /**
   * Assigns the field directly, so viewModelFactory must not be private.
   */
  public static void injectViewModelFactory(AddOrganizationFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

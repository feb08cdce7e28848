package ru.cynetro.vseinstrumenti.ui.organization.edit;

import R7.b_2;

import viewmodel.ViewModelFactory;

public abstract class EditOrganizationFragmentMembersInjector implements b_2 {
  /**
   * Assigns the field directly, so viewModelFactory must stay non-private.
   */
  public static void injectViewModelFactory(EditOrganizationFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

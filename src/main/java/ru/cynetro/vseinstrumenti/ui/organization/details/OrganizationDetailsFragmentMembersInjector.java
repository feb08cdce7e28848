package ru.cynetro.vseinstrumenti.ui.organization.details;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class OrganizationDetailsFragmentMembersInjector implements MembersInjector {
  /**
   * Writes the field directly, so viewModelFactory must not be private.
   */
  public static void injectViewModelFactory(OrganizationDetailsFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

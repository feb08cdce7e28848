/*
 * Assigns the given ViewModelFactory directly to the EditOrganizationFragment's viewModelFactory
 * field, storing null as it is if null is passed.
 */
package ru.cynetro.vseinstrumenti.ui.organization.edit;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class EditOrganizationFragmentMembersInjector implements MembersInjector {
  public static void injectViewModelFactory(EditOrganizationFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

/*
 * Writes the given ViewModelFactory straight into the fragment's viewModelFactory field, with no
 * null check and no copy.
 */
package ru.cynetro.vseinstrumenti.ui.organization.add;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class AddOrganizationFragmentMembersInjector implements MembersInjector {
  public static void injectViewModelFactory(AddOrganizationFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

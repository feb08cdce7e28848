/*
 * Holds the static setter Hilt uses to assign SearchOrganizationFragment's viewModelFactory. It
 * writes the field directly, so that field cannot be private.
 */
package ru.cynetro.vseinstrumenti.ui.organization.search;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class SearchOrganizationFragmentMembersInjector implements MembersInjector {
   public static void injectViewModelFactory(SearchOrganizationFragment fragment, ViewModelFactory viewModelFactory) {
      fragment.viewModelFactory = viewModelFactory;
   }
}

/*
 * Static setter that writes a ViewModelFactory into the activity's viewModelFactory field, which
 * must be visible to this package; it overwrites any earlier value without checks.
 */
package ru.cynetro.vseinstrumenti.ui.filter.redesign.main;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class RedesignFiltersActivity_MembersInjector implements MembersInjector {
  /**
   * Injects the member field {@code viewModelFactory}.
   */
  public static void injectViewModelFactory(RedesignFiltersActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

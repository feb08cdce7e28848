package ru.cynetro.vseinstrumenti.ui.filter.redesign.main;

import R7.b_2;

import ViewModels.ViewModelFactory;

/**
 * Holds only static setters. viewModelFactory must stay non-private for this direct assignment.
 */
public abstract class RedesignFiltersActivity_MembersInjector implements b_2 {
  /**
   * Injects the member field {@code viewModelFactory}.
   */
  public static void injectViewModelFactory(RedesignFiltersActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

package ru.cynetro.vseinstrumenti.ui.regions;

import ViewModels.ViewModelFactory;

import R7.b_2;

public abstract class RegionsFragmentInjector implements b_2 {
  public static void injectViewModelFactory(RegionsFragment instance,
      ViewModelFactory viewModelFactory) {
    // Direct field assignment, so viewModelFactory must stay non-private in RegionsFragment.
    instance.viewModelFactory = viewModelFactory;
  }
}

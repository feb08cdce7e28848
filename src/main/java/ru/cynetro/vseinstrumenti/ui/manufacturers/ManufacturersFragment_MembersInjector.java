package ru.cynetro.vseinstrumenti.ui.manufacturers;

import viewmodel.ViewModelFactory;

public abstract class ManufacturersFragment_MembersInjector implements R7.b_2 {
  /**
   * Writes the field directly, so viewModelFactory must stay visible within the package.
   */
  public static void injectViewModelFactory(ManufacturersFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

package ru.cynetro.vseinstrumenti.ui.myaddresses;

import R7.b_2;

import viewmodel.ViewModelFactory;

public abstract class MyAddressesFragment_MembersInjector implements b_2 {
  /**
   * Writes the field directly, so viewModelFactory must stay visible within the package.
   */
  public static void injectViewModelFactory(MyAddressesFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

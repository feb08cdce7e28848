package ru.cynetro.vseinstrumenti.ui.info.page;

import Ib.c_2;

import R7.b_2;

public abstract class InfoPageFragmentInjector implements b_2 {

  /**
   * Writes the field directly, so viewModelFactory must stay visible to this package.
   */
  public static void injectViewModelFactory(InfoPageFragment fragment, c_2 viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }
}

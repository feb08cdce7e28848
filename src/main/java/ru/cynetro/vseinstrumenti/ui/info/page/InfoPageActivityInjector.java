package ru.cynetro.vseinstrumenti.ui.info.page;

import Ib.c_2;

import R7.b_2;

public abstract class InfoPageActivityInjector implements b_2 {

  /**
   * Writes the field directly, so viewModelFactory must stay visible to this package.
   */
  public static void injectViewModelFactory(InfoPageActivity activity, c_2 viewModelFactory) {
    activity.viewModelFactory = viewModelFactory;
  }
}

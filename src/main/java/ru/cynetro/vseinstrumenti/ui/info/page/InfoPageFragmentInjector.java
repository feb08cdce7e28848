/*
 * Writes the supplied ViewModelFactory directly into InfoPageFragment's viewModelFactory field; a
 * null argument is stored as is.
 */
package ru.cynetro.vseinstrumenti.ui.info.page;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class InfoPageFragmentInjector implements MembersInjector {

  public static void injectViewModelFactory(InfoPageFragment fragment, ViewModelFactory viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }
}

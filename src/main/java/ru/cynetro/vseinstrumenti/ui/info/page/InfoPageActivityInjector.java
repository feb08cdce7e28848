/*
 * Writes the supplied ViewModelFactory straight into InfoPageActivity's viewModelFactory field,
 * with no null check.
 */
package ru.cynetro.vseinstrumenti.ui.info.page;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class InfoPageActivityInjector implements MembersInjector {

  public static void injectViewModelFactory(InfoPageActivity activity, ViewModelFactory viewModelFactory) {
    activity.viewModelFactory = viewModelFactory;
  }
}

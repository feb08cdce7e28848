/*
 * Static setter that writes a view-model factory straight into an InfoPageFragment's field,
 * reachable from this package.
 */
package ru.cynetro.vseinstrumenti.ui.info;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class InfoPageFragmentMembersInjector implements MembersInjector<InfoPageFragment> {
  public static void injectViewModelFactory(InfoPageFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

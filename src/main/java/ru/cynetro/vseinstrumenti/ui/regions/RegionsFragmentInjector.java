/*
 * Writes the viewModelFactory field of a RegionsFragment directly, so that field must be visible
 * within this package.
 */
package ru.cynetro.vseinstrumenti.ui.regions;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class RegionsFragmentInjector implements MembersInjector {
  public static void injectViewModelFactory(RegionsFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

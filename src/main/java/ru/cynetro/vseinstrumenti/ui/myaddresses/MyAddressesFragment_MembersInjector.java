/*
 * Static helper that assigns the view-model factory directly into the fragment's field, which
 * therefore has to be reachable from this package.
 */
package ru.cynetro.vseinstrumenti.ui.myaddresses;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class MyAddressesFragment_MembersInjector implements MembersInjector {
  public static void injectViewModelFactory(MyAddressesFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

/*
 * Static helper that writes the view-model factory straight into the fragment's field, so that
 * field must be visible from this package.
 */
package ru.cynetro.vseinstrumenti.ui.manufacturers;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class ManufacturersFragment_MembersInjector implements dagger.MembersInjector {
  public static void injectViewModelFactory(ManufacturersFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

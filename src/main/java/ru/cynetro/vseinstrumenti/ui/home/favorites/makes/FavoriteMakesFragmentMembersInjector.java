/*
 * Static setter that writes a view-model factory straight into a field of a FavoriteMakesFragment,
 * so that field cannot be private.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites.makes;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class FavoriteMakesFragmentMembersInjector implements MembersInjector {
  public static void injectViewModelFactory(FavoriteMakesFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

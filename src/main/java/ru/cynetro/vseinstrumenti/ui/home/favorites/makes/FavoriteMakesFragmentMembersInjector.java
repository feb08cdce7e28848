package ru.cynetro.vseinstrumenti.ui.home.favorites.makes;

import injection.MembersInjector;

import viewmodel.ViewModelFactory;

/**
 * Only viewModelFactory is injected into FavoriteMakesFragment here.
 */
public abstract class FavoriteMakesFragmentMembersInjector implements MembersInjector {
  public static void injectViewModelFactory(FavoriteMakesFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

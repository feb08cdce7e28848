/*
 * Static setters that write a view-model factory and a trace factory straight into the fields of a
 * FavoritesFragment. Because they assign the fields directly, those fields cannot be private.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites;

import dagger.MembersInjector;

import performance.TraceFactory;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class FavoritesFragmentMembersInjector implements MembersInjector {
  public static void injectViewModelFactory(FavoritesFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPerformanceManager(FavoritesFragment instance, TraceFactory performanceManager) {
    instance.performanceManager = performanceManager;
  }
}

/*
 * Static setters that write injected dependencies straight into an ActionsChildFragment's fields;
 * the abstract class holds no state of its own.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.actions;

import performance.TraceFactory;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class ActionsChildFragmentMembersInjector
        implements MembersInjector<ActionsChildFragment> {

  public static void injectViewModelFactory(
      ActionsChildFragment actionsChildFragment, ViewModelFactory viewModelFactory) {
    // A direct field write, so the fragment's viewModelFactory field must stay non-private and
    // reachable from this package.
    actionsChildFragment.viewModelFactory = viewModelFactory;
  }

  public static void injectPerformanceManager(
      ActionsChildFragment actionsChildFragment, TraceFactory performanceManager) {
    actionsChildFragment.performanceManager = performanceManager;
  }
}

/*
 * Static setters that assign a performance trace factory and a view-model factory straight into a
 * RubricatorDetailedFragment's fields. Those fields must therefore be reachable from this package.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed;

import performance.TraceFactory;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class RubricatorDetailedFragmentMembersInjector implements MembersInjector<RubricatorDetailedFragment> {
  public static void injectPerformanceManager(RubricatorDetailedFragment instance, TraceFactory performanceManager) {
    instance.performanceManager = performanceManager;
  }

  public static void injectViewModelFactory(RubricatorDetailedFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

package ru.cynetro.vseinstrumenti.ui.history;

import performance.TraceFactory;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

/**
 * Holds only static setters. performanceManager, viewModelFactory and fragmentNavigation must stay
 * non-private for these direct assignments.
 */
public abstract class HistoryFragment_MembersInjector implements MembersInjector {
  /**
   * Injects the member field {@code performanceManager}.
   */
  public static void injectPerformanceManager(HistoryFragment instance,
      TraceFactory performanceManager) {
    instance.performanceManager = performanceManager;
  }

  /**
   * Injects the member field {@code viewModelFactory}.
   */
  public static void injectViewModelFactory(HistoryFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Injects the member field {@code fragmentNavigation}.
   */
  public static void injectFragmentNavigation(HistoryFragment instance,
      HistoryNavigator fragmentNavigation) {
    instance.fragmentNavigation = fragmentNavigation;
  }
}

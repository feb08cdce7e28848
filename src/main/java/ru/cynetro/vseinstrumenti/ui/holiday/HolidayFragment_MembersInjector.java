package ru.cynetro.vseinstrumenti.ui.holiday;

import performance.TraceFactory;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

/**
 * Holds only static setters. performanceManager, viewModelFactory and fragmentNavigation must stay
 * non-private for these direct assignments.
 */
public abstract class HolidayFragment_MembersInjector implements MembersInjector {
  /**
   * Injects the member field {@code performanceManager}.
   */
  public static void injectPerformanceManager(HolidayFragment instance,
      TraceFactory performanceManager) {
    instance.performanceManager = performanceManager;
  }

  /**
   * Injects the member field {@code viewModelFactory}.
   */
  public static void injectViewModelFactory(HolidayFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Injects the member field {@code fragmentNavigation}.
   */
  public static void injectFragmentNavigation(HolidayFragment instance,
      HolidayNavigator fragmentNavigation) {
    instance.fragmentNavigation = fragmentNavigation;
  }
}

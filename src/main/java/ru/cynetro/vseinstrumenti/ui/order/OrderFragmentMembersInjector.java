/*
 * Sets the order fragment's navigator, trace factory and ViewModel factory through direct field
 * writes, so those fields must stay visible within this package. Each static method assigns one
 * field, and a null argument is stored as is.
 */
package ru.cynetro.vseinstrumenti.ui.order;

import performance.TraceFactory;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class OrderFragmentMembersInjector implements MembersInjector {
    public static void injectFragmentNavigation(OrderFragment instance, OrderNavigator fragmentNavigation) {
        instance.fragmentNavigation = fragmentNavigation;
    }

    public static void injectPerformanceManager(OrderFragment instance, TraceFactory performanceManager) {
        instance.performanceManager = performanceManager;
    }

    public static void injectViewModelFactory(OrderFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

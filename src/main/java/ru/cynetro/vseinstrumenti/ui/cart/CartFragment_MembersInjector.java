package ru.cynetro.vseinstrumenti.ui.cart;

import dagger.MembersInjector;

import performance.TraceFactory;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class CartFragment_MembersInjector implements MembersInjector {

    /**
     * These setters write fields directly, so fragmentNavigation, viewModelFactory and
     * performanceManager in CartFragment must not be private.
     */
    public static void injectFragmentNavigation(CartFragment fragment, CartNavigatorImpl fragmentNavigation) {
         fragment.fragmentNavigation = fragmentNavigation;
    }

    public static void injectViewModelFactory(CartFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    public static void injectPerformanceManager(CartFragment fragment, TraceFactory performanceManager) {
        fragment.performanceManager = performanceManager;
    }
}

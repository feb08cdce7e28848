/*
 * Static setters that copy the cart screen's navigator, view model factory and trace factory into
 * NewCartFragment's fields. Each call overwrites any earlier value.
 */
package ru.cynetro.vseinstrumenti.ui.cart;

import dagger.MembersInjector;

import performance.TraceFactory;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;
import ru.cynetro.vseinstrumenti.ui.cart._new.NewCartFragment;

public abstract class CartFragment_MembersInjector implements MembersInjector {

    /**
     * These setters write fields directly, so fragmentNavigation, viewModelFactory and
     * performanceManager in NewCartFragment must not be private.
     */
    public static void injectFragmentNavigation(NewCartFragment fragment, CartNavigatorImpl fragmentNavigation) {
         fragment.fragmentNavigation = fragmentNavigation;
    }

    public static void injectViewModelFactory(NewCartFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    /**
     * Stores the trace factory under the field name performanceManager; a null argument is stored
     * as given.
     */
    public static void injectPerformanceManager(NewCartFragment fragment, TraceFactory performanceManager) {
        fragment.performanceManager = performanceManager;
    }
}

/*
 * Holds static setters that each write one dependency directly into a field of a given
 * CheckoutFragment. Each setter is a plain reference assignment with no check, so a null argument
 * leaves that field null and a second call overwrites the first.
 */
package ru.cynetro.vseinstrumenti.ui.checkout;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;
import dagger.MembersInjector;
import performance.TraceFactory;

/**
 * Declared abstract, so it is never instantiated and only its static methods are called.
 */
public abstract class CheckoutFragmentMembersInjector implements MembersInjector {

    /**
     * Writes the field directly, so CheckoutFragment.fragmentNavigation cannot be private.
     */
    public static void injectFragmentNavigation(CheckoutFragment instance, CheckoutNavigator fragmentNavigation) {
        instance.fragmentNavigation = fragmentNavigation;
    }

    public static void injectPerformanceManager(CheckoutFragment instance, TraceFactory performanceManager) {
        instance.performanceManager = performanceManager;
    }

    public static void injectViewModelFactory(CheckoutFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}

/*
 * Static setters that the component uses to fill QuickCheckoutFragment's three injected fields:
 * the ViewModel factory, the TraceFactory stored as performanceManager, and the
 * QuickCheckoutNavigator. Each one writes straight to its field with no checks, so the order of
 * the calls does not matter.
 */
package ru.cynetro.vseinstrumenti.ui.quickcheckout;

import performance.TraceFactory;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class QuickCheckoutFragmentMembersInjector implements MembersInjector {
    public static void injectViewModelFactory(QuickCheckoutFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectPerformanceManager(QuickCheckoutFragment instance,
                                                TraceFactory performanceManager) {
        instance.performanceManager = performanceManager;
    }

    public static void injectFragmentNavigation(QuickCheckoutFragment instance,
                                                QuickCheckoutNavigator fragmentNavigation) {
        instance.fragmentNavigation = fragmentNavigation;
    }
}

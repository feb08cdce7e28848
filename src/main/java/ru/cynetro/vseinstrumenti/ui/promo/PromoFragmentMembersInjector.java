/*
 * Static setters that fill PromoFragment's injected fields: a TraceFactory for performance
 * tracing, the view-model factory and a PromoNavigationFactory. Each setter overwrites its field
 * directly and performs no null check.
 */
package ru.cynetro.vseinstrumenti.ui.promo;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import performance.TraceFactory;

public abstract class PromoFragmentMembersInjector implements dagger.MembersInjector {
    public static void injectPerformanceManager(PromoFragment instance,
            TraceFactory performanceManager) {
        instance.performanceManager = performanceManager;
    }

    public static void injectViewModelFactory(PromoFragment instance,
            ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectFragmentNavigation(PromoFragment instance,
            PromoNavigationFactory fragmentNavigation) {
        instance.fragmentNavigation = fragmentNavigation;
    }
}

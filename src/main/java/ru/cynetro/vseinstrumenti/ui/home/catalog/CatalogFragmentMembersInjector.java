/*
 * Static setters that a Dagger members injector uses to assign the view-model factory, trace
 * factory and product navigator onto a ChildCatalogFragment. Each setter writes one field
 * directly, so the fields must be visible in this package.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog;

import performance.TraceFactory;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class CatalogFragmentMembersInjector implements MembersInjector {
    public static void setViewModelFactory(ChildCatalogFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    public static void setPerformanceManager(ChildCatalogFragment fragment, TraceFactory performanceManager) {
        fragment.performanceManager = performanceManager;
    }

    public static void setFragmentNavigation(ChildCatalogFragment fragment, ProductNavigatorImpl fragmentNavigation) {
        fragment.fragmentNavigation = fragmentNavigation;
    }
}

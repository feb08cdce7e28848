/*
 * Static setters write the given navigator, trace factory and view-model factory straight into a
 * RelatedProductsFragment's fields, so those fields must be visible within this package. Each
 * setter overwrites any earlier value with no check.
 */
package ru.cynetro.vseinstrumenti.ui.product.relatedproducts;

import performance.TraceFactory;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class RelatedProductsFragmentInjector implements MembersInjector {
    public static void setFragmentNavigation(RelatedProductsFragment instance, RelatedProductsNavigator fragmentNavigation) {
        instance.fragmentNavigation = fragmentNavigation;
    }

    public static void setPerformanceManager(RelatedProductsFragment instance, TraceFactory performanceManager) {
        instance.performanceManager = performanceManager;
    }

    public static void setViewModelFactory(RelatedProductsFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

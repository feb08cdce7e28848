package ru.cynetro.vseinstrumenti.ui.product.relatedproducts;

import performance.TraceFactory;

import viewmodels.ViewModelFactory;

import R7.b_2;

/**
 * The setters write fields directly, so those fields must stay visible within this package.
 */
public abstract class RelatedProductsFragmentInjector implements b_2 {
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

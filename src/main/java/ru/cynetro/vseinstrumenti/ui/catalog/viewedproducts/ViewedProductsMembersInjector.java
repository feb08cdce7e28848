/*
 * Holds a static helper that sets a ViewedProductsFragment's viewModelFactory field by direct
 * assignment. The class is abstract and declares nothing else.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class ViewedProductsMembersInjector implements MembersInjector {
    public static void injectViewModelFactory(ViewedProductsFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

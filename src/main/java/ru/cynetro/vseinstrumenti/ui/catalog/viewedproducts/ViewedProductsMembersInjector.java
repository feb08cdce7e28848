package ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts;

import ViewModels.ViewModelFactory;

import injection.MembersInjector;

public abstract class ViewedProductsMembersInjector implements MembersInjector {
    /**
     * Assigns the field directly, so viewModelFactory must not be private in
     * ViewedProductsFragment.
     */
    public static void injectViewModelFactory(ViewedProductsFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

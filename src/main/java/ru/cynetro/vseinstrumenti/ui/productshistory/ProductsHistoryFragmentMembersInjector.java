package ru.cynetro.vseinstrumenti.ui.productshistory;

import ViewModels.ViewModelFactory;

import R7.b_2;

public abstract class ProductsHistoryFragmentMembersInjector implements b_2 {
    /**
     * Assigns the field directly, so ProductsHistoryFragment.viewModelFactory must stay visible
     * within this package.
     */
    public static void injectViewModelFactory(ProductsHistoryFragment instance,
            ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

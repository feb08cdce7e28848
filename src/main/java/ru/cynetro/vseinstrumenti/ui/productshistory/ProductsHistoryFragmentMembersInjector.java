/*
 * Static setter that writes the view-model factory into a ProductsHistoryFragment field, replacing
 * any earlier value without checks.
 */
package ru.cynetro.vseinstrumenti.ui.productshistory;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class ProductsHistoryFragmentMembersInjector implements MembersInjector {
    public static void injectViewModelFactory(ProductsHistoryFragment instance,
            ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

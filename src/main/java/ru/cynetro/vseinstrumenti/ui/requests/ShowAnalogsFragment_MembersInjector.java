/*
 * Static helpers that write ShowAnalogsFragment's fragmentNavigation field with a
 * RelatedProductsNavigator and its viewModelFactory field with a ViewModelFactory. They hold no
 * state of their own, and each one overwrites the field with whatever it receives, null included.
 */
package ru.cynetro.vseinstrumenti.ui.requests;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.ui.product.relatedproducts.RelatedProductsNavigator;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class ShowAnalogsFragment_MembersInjector implements MembersInjector {
    public static void injectFragmentNavigation(ShowAnalogsFragment showAnalogsFragment, RelatedProductsNavigator relatedProductsNavigator) {
        showAnalogsFragment.fragmentNavigation = relatedProductsNavigator;
    }

    public static void injectViewModelFactory(ShowAnalogsFragment showAnalogsFragment, ViewModelFactory viewModelFactory) {
        showAnalogsFragment.viewModelFactory = viewModelFactory;
    }
}

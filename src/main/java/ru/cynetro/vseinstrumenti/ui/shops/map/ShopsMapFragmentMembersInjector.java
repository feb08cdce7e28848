/*
 * Sets viewModelFactory on a ShopsMapFragment by direct field assignment, through a static method
 * that needs no injector instance.
 */
package ru.cynetro.vseinstrumenti.ui.shops.map;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class ShopsMapFragmentMembersInjector implements MembersInjector {
    public static void injectViewModelFactory(ShopsMapFragment shopsMapFragment, ViewModelFactory viewModelFactory) {
        shopsMapFragment.viewModelFactory = viewModelFactory;
    }
}

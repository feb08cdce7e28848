package ru.cynetro.vseinstrumenti.ui.shops.map;

import Ib.c_2;

import R7.b_2;

public abstract class ShopsMapFragmentMembersInjector implements b_2 {
    /**
     * Assigns the factory directly to the field with no null check.
     */
    public static void injectViewModelFactory(ShopsMapFragment shopsMapFragment, c_2 viewModelFactory) {
        shopsMapFragment.viewModelFactory = viewModelFactory;
    }
}

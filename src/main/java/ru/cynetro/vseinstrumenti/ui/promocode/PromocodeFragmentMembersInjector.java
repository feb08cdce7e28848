package ru.cynetro.vseinstrumenti.ui.promocode;

import R7.b_2;

import viewmodel.ViewModelFactory;

public abstract class PromocodeFragmentMembersInjector implements b_2 {
    /**
     * Writes the field directly, so it must stay visible within the package.
     */
    public static void injectViewModelFactory(PromocodeFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

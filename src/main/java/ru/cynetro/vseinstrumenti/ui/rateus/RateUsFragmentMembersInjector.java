package ru.cynetro.vseinstrumenti.ui.rateus;

import R7.b_2;

import viewmodel.ViewModelFactory;

public abstract class RateUsFragmentMembersInjector implements b_2 {
    /**
     * Writes the field directly, so it must stay visible within the package.
     */
    public static void injectViewModelFactory(RateUsFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

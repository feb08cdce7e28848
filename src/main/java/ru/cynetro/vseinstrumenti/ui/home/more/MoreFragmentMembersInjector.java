package ru.cynetro.vseinstrumenti.ui.home.more;

import ViewModels.ViewModelFactory;

import R7.b_2;

public abstract class MoreFragmentMembersInjector implements b_2 {

    /**
     * Writes the field directly; a null fragment throws NullPointerException.
     */
    public static void injectViewModelFactory(MoreFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}

package ru.cynetro.vseinstrumenti.ui.buyasjuridical;

import R7.b_2;

import viewmodel.ViewModelFactory;

public abstract class BuyAsJuridicalFragment_MembersInjector implements b_2 {

    /**
     * Writes the field directly, so viewModelFactory in BuyAsJuridicalFragment must not be
     * private.
     */
    public static void injectViewModelFactory(BuyAsJuridicalFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}

package ru.cynetro.vseinstrumenti.ui.home.main.streams;

import ViewModels.ViewModelFactory;

import R7.b_2;

public abstract class StreamFragmentMembersInjector implements b_2 {

    /**
     * Writes the field directly; a null fragment throws NullPointerException.
     */
    public static void injectViewModelFactory(StreamFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}

package ru.cynetro.vseinstrumenti.ui.home.rubricator;

import Ib.c_2;

import R7.b_2;

/**
 * Assigns viewModelFactory directly, so that field must stay non-private.
 */
public abstract class RubricatorFragment_MembersInjector implements b_2 {

    public static void injectViewModelFactory(RubricatorFragment instance, c_2 categoryViewModelFactory) {
        instance.viewModelFactory = categoryViewModelFactory;
    }
}

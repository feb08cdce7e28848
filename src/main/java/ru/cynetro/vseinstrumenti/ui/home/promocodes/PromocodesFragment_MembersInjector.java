package ru.cynetro.vseinstrumenti.ui.home.promocodes;

import Ib.c_2;

import R7.b_2;

/**
 * Assigns viewModelFactory directly, so that field must stay non-private.
 */
public abstract class PromocodesFragment_MembersInjector implements b_2 {

    public static void injectViewModelFactory(PromocodesFragment instance, c_2 promocodesViewModelFactory) {
        instance.viewModelFactory = promocodesViewModelFactory;
    }
}

/*
 * Provides a static setter that assigns the given ViewModelFactory to a PromocodesFragment's
 * viewModelFactory field, replacing any earlier value.
 */
package ru.cynetro.vseinstrumenti.ui.home.promocodes;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class PromocodesFragment_MembersInjector implements MembersInjector {

    public static void injectViewModelFactory(PromocodesFragment instance, ViewModelFactory promocodesViewModelFactory) {
        instance.viewModelFactory = promocodesViewModelFactory;
    }
}

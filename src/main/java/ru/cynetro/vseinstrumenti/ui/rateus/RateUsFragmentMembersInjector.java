/*
 * Static setter that the component uses to assign the ViewModelFactory to RateUsFragment's
 * viewModelFactory field, writing the value as given.
 */
package ru.cynetro.vseinstrumenti.ui.rateus;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class RateUsFragmentMembersInjector implements MembersInjector {
    public static void injectViewModelFactory(RateUsFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

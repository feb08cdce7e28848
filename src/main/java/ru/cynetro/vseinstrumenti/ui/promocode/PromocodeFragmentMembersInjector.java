/*
 * Static setter that the component uses to assign the ViewModelFactory to PromocodeFragment's
 * viewModelFactory field; it writes the value as given, with no checks.
 */
package ru.cynetro.vseinstrumenti.ui.promocode;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class PromocodeFragmentMembersInjector implements MembersInjector {
    public static void injectViewModelFactory(PromocodeFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

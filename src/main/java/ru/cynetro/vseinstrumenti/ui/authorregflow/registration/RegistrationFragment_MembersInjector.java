/*
 * Assigns the view model factory straight into RegistrationFragment's viewModelFactory field,
 * which therefore cannot be private.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.registration;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class RegistrationFragment_MembersInjector implements MembersInjector {
    public static void injectViewModelFactory(RegistrationFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

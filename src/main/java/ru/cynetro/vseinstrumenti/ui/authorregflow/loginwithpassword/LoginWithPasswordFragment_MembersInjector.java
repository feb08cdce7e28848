/*
 * Assigns the view model factory straight into LoginWithPasswordFragment's viewModelFactory field,
 * so that field must not be private.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.loginwithpassword;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class LoginWithPasswordFragment_MembersInjector implements MembersInjector {
    public static void injectViewModelFactory(LoginWithPasswordFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

package ru.cynetro.vseinstrumenti.ui.changepassword;

import ViewModels.ViewModelFactory;

import injection.MembersInjector;

public abstract class ChangePasswordMembersInjector implements MembersInjector {
    /**
     * Writes the field directly, so viewModelFactory must not be private in
     * ChangePasswordFragment.
     */
    public static void injectViewModelFactory(ChangePasswordFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

/*
 * Holds a static helper that stores a ViewModelFactory in a ChangePasswordFragment's
 * viewModelFactory field by direct assignment. The class is abstract and declares nothing else.
 */
package ru.cynetro.vseinstrumenti.ui.changepassword;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class ChangePasswordMembersInjector implements MembersInjector {
    public static void injectViewModelFactory(ChangePasswordFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

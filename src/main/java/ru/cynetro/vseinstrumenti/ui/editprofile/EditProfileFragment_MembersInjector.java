/*
 * Static helper that writes a ViewModelFactory straight into the fragment's non-private field,
 * with no null check.
 */
package ru.cynetro.vseinstrumenti.ui.editprofile;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class EditProfileFragment_MembersInjector implements MembersInjector {
    public static void injectViewModelFactory(EditProfileFragment instance, ViewModelFactory viewModelFactory) {
        // A null factory is stored as is, and a second call replaces the first.
        instance.viewModelFactory = viewModelFactory;
    }
}

/*
 * Injects a SupportFragment by assigning the given ViewModelFactory directly to its
 * viewModelFactory field, so that field must be accessible from this package.
 */
package ru.cynetro.vseinstrumenti.ui.support;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class SupportFragmentMembersInjector implements MembersInjector {

    public static void injectSupportViewModelFactory(SupportFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}

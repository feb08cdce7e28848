/*
 * Holds one static setter that assigns a ViewModelFactory to a MoreFragment's viewModelFactory
 * field.
 */
package ru.cynetro.vseinstrumenti.ui.home.more;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class MoreFragmentMembersInjector implements MembersInjector {

    public static void injectViewModelFactory(MoreFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}

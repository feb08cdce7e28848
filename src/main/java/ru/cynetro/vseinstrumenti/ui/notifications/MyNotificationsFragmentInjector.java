/*
 * Writes MyNotificationsFragment's viewModelFactory field directly, so that field must be
 * reachable from this package.
 */
package ru.cynetro.vseinstrumenti.ui.notifications;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class MyNotificationsFragmentInjector implements MembersInjector<MyNotificationsFragment> {

    public static void injectViewModelFactory(MyNotificationsFragment myNotificationsFragment, ViewModelFactory viewModelFactory) {
        myNotificationsFragment.viewModelFactory = viewModelFactory;
    }
}

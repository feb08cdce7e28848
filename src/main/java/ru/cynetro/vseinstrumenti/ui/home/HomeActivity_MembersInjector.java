/*
 * Sets the ViewModelFactory on a HomeActivity by writing straight to its field.
 */
package ru.cynetro.vseinstrumenti.ui.home;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
    /**
     * Static, so callers pass the activity in; the field must be visible in this package for the
     * assignment.
     */
    public static void injectViewModelFactory(HomeActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

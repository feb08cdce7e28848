/*
 * Static helper that assigns a ViewModelFactory straight to the activity's non-private field
 * without a null check.
 */
package ru.cynetro.vseinstrumenti.ui.filter.redesign.detailed;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class DetailedFilterActivity_MembersInjector implements dagger.MembersInjector {
    public static void injectViewModelFactory(DetailedFilterActivity instance, ViewModelFactory viewModelFactory) {
        // Overwrites any earlier value; a null factory is stored as is.
        instance.viewModelFactory = viewModelFactory;
    }
}

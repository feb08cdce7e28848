/*
 * Static setter that stores a ViewModelFactory into TreatmentsFragment's field, so the fragment
 * receives its factory without a constructor argument.
 */
package ru.cynetro.vseinstrumenti.ui.treatments;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class TreatmentsFragmentMembersInjector implements MembersInjector<TreatmentsFragment> {

    public static void injectViewModelFactory(TreatmentsFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}

/*
 * Static setter that writes a ViewModelFactory into ThankYouFragment's field, so the fragment gets
 * its factory without a constructor argument.
 */
package ru.cynetro.vseinstrumenti.ui.thankyou;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class ThankYouFragmentMembersInjector implements MembersInjector<ThankYouFragment> {

    public static void injectViewModelFactory(ThankYouFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}

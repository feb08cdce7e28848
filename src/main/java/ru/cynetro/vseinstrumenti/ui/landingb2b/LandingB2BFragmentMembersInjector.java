/*
 * Dagger members injector that writes a ViewModelFactory straight into the viewModelFactory field
 * of a LandingB2BFragment.
 */
package ru.cynetro.vseinstrumenti.ui.landingb2b;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class LandingB2BFragmentMembersInjector implements dagger.MembersInjector {
    public static void injectViewModelFactory(LandingB2BFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

package ru.cynetro.vseinstrumenti.ui.landingb2b;

import viewmodel.ViewModelFactory;

public abstract class LandingB2BFragmentMembersInjector implements R7.b_2 {
    /**
     * Assigns the field directly, so viewModelFactory must stay visible within this package.
     */
    public static void injectViewModelFactory(LandingB2BFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

/*
 * Writes the ViewModelFactory into the activity's field directly, so that field must not be
 * private to this package.
 */
package ru.cynetro.vseinstrumenti.ui.onboarding;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class OnboardingActivityMembersInjector implements MembersInjector {
    public static void injectViewModelFactory(OnboardingActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

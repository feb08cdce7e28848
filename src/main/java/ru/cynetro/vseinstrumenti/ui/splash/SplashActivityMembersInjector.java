/*
 * Sets viewModelFactory on a SplashActivity by direct field assignment, through a static method
 * that needs no injector instance.
 */
package ru.cynetro.vseinstrumenti.ui.splash;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class SplashActivityMembersInjector implements MembersInjector {
    public static void injectViewModelFactory(SplashActivity splashActivity, ViewModelFactory viewModelFactory) {
        splashActivity.viewModelFactory = viewModelFactory;
    }
}

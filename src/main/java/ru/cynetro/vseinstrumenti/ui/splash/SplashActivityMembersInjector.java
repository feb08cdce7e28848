package ru.cynetro.vseinstrumenti.ui.splash;

import Ib.c_2;

import R7.b_2;

public abstract class SplashActivityMembersInjector implements b_2 {
    /**
     * Assigns the factory directly to the field with no null check.
     */
    public static void injectViewModelFactory(SplashActivity splashActivity, c_2 viewModelFactory) {
        splashActivity.viewModelFactory = viewModelFactory;
    }
}

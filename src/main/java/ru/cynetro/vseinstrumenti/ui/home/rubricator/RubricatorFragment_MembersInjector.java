/*
 * Provides a static setter that writes the given ViewModelFactory into a RubricatorFragment's
 * viewModelFactory field, overwriting any previous value.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class RubricatorFragment_MembersInjector implements MembersInjector {

    public static void injectViewModelFactory(RubricatorFragment instance, ViewModelFactory categoryViewModelFactory) {
        instance.viewModelFactory = categoryViewModelFactory;
    }
}

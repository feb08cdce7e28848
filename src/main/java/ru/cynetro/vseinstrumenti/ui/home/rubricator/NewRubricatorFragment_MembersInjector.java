/*
 * Writes an injected ViewModelFactory into a NewRubricatorFragment through one static method, and
 * the abstract class itself holds no state.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

/**
 * Assigns viewModelFactory directly, so that field must stay non-private.
 */
public abstract class NewRubricatorFragment_MembersInjector implements MembersInjector<NewRubricatorFragment> {

    /**
     * There is no null check here, so whatever factory is passed, null included, is stored as it
     * is.
     */
    public static void injectViewModelFactory(NewRubricatorFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

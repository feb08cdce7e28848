/*
 * Holds one static setter that writes a ViewModelFactory straight into a StreamFragment's
 * viewModelFactory field.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.streams;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class StreamFragmentMembersInjector implements MembersInjector {

    public static void injectViewModelFactory(StreamFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}

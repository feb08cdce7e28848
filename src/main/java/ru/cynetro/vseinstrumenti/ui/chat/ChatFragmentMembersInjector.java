/*
 * Holds a static helper that sets a ChatFragment's viewModelFactory field by direct assignment.
 * The class is abstract and declares nothing else.
 */
package ru.cynetro.vseinstrumenti.ui.chat;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class ChatFragmentMembersInjector implements MembersInjector {
    public static void injectViewModelFactory(ChatFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

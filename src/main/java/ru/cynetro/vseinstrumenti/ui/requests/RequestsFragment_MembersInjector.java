/*
 * Static helpers that assign a MemoryStorage and a ViewModelFactory directly to RequestsFragment
 * fields. Each helper simply writes its argument, so those fields must be accessible from this
 * class in the same package.
 */
package ru.cynetro.vseinstrumenti.ui.requests;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class RequestsFragment_MembersInjector implements MembersInjector {
    public static void injectMemoryStorage(RequestsFragment requestsFragment, MemoryStorage memoryStorage) {
        requestsFragment.memoryStorage = memoryStorage;
    }

    public static void injectViewModelFactory(RequestsFragment requestsFragment, ViewModelFactory viewModelFactory) {
        requestsFragment.viewModelFactory = viewModelFactory;
    }
}

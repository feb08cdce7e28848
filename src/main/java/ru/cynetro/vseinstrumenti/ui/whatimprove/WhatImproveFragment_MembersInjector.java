package ru.cynetro.vseinstrumenti.ui.whatimprove;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

/**
 * Holds only static setters. As an abstract class it is never instantiated.
 */
public abstract class WhatImproveFragment_MembersInjector implements MembersInjector<WhatImproveFragment> {
    /**
     * Injects the given {@code viewModelFactory} into the {@code viewModelFactory} property
     */
    public static void injectViewModelFactory(WhatImproveFragment instance, ViewModelFactory viewModelFactory) {
        // Writes the field directly, so viewModelFactory must stay visible to this package.
        instance.viewModelFactory = viewModelFactory;
    }
}

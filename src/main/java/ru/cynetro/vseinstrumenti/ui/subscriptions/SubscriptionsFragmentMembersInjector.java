/*
 * Injects a SubscriptionsFragment by writing the supplied ViewModelFactory directly into its
 * viewModelFactory field, which therefore cannot be private.
 */
package ru.cynetro.vseinstrumenti.ui.subscriptions;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class SubscriptionsFragmentMembersInjector implements MembersInjector {

    public static void injectSubscriptionsViewModelFactory(SubscriptionsFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}

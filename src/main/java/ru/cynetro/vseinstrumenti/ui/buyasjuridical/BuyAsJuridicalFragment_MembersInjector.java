/*
 * Static setter that writes the view model factory straight into the fragment's field, so that
 * field must not be private.
 */
package ru.cynetro.vseinstrumenti.ui.buyasjuridical;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class BuyAsJuridicalFragment_MembersInjector implements MembersInjector {

    public static void injectViewModelFactory(BuyAsJuridicalFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}

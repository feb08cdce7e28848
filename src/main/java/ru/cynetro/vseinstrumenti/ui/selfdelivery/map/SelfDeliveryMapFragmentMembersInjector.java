/*
 * A static helper that writes a ViewModelFactory directly into SelfDeliveryMapFragment's field,
 * which must be reachable from this package.
 */
package ru.cynetro.vseinstrumenti.ui.selfdelivery.map;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class SelfDeliveryMapFragmentMembersInjector implements MembersInjector<SelfDeliveryMapFragment> {

    public static void injectViewModelFactory(SelfDeliveryMapFragment selfDeliveryMapFragment, ViewModelFactory viewModelFactory) {
        selfDeliveryMapFragment.viewModelFactory = viewModelFactory;
    }

}

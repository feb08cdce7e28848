/*
 * Declares the single call that Hilt_SelfDeliveryMapFragment.inject uses to fill the fragment.
 */
package ru.cynetro.vseinstrumenti.ui.selfdelivery.map;

public interface SelfDeliveryMapFragmentComponent {
    void injectSelfDeliveryMapFragment(SelfDeliveryMapFragment selfDeliveryMapFragment);
}

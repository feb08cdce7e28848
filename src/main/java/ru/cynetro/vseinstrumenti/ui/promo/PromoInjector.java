/*
 * Component contract that Hilt_PromoFragment.inject casts to in order to fill PromoFragment
 * fields.
 */
package ru.cynetro.vseinstrumenti.ui.promo;

public interface PromoInjector {
    void inject(PromoFragment fragment);
}

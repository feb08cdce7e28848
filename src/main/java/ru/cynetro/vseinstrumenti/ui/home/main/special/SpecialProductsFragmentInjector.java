/*
 * Declares the single method a generated Hilt component implements to inject a
 * SpecialProductsFragment.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.special;

public interface SpecialProductsFragmentInjector {

    void injectSpecialProductsFragment(SpecialProductsFragment specialProductsFragment);
}

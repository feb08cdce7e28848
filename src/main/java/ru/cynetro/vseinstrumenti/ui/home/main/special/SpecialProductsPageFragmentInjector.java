/*
 * Declares the hook a generated Hilt component uses to inject a SpecialProductsPageFragment.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.special;

public interface SpecialProductsPageFragmentInjector {

    void injectSpecialProductsPageFragment(SpecialProductsPageFragment specialProductsPageFragment);
}

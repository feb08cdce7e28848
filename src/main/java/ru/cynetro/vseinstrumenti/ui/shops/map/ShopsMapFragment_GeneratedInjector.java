/*
 * Implemented by the component that Hilt_ShopsMapFragment.inject casts to for injection.
 */
package ru.cynetro.vseinstrumenti.ui.shops.map;

public interface ShopsMapFragment_GeneratedInjector {
    void injectShopsMapFragment(ShopsMapFragment shopsMapFragment);
}

/*
 * Cast target for the fragment component, called once from Hilt_ProductsHistoryFragment.inject.
 */
package ru.cynetro.vseinstrumenti.ui.productshistory;

public interface ProductsHistoryInjector {
    void inject(ProductsHistoryFragment fragment);
}

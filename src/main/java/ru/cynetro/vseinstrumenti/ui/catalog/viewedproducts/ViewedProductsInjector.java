/*
 * Declares the call that injects a ViewedProductsFragment; Hilt_ViewedProductsFragment casts its
 * component to this type.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts;

public interface ViewedProductsInjector {

    void injectViewedProductsFragment(ViewedProductsFragment viewedProductsFragment);
}

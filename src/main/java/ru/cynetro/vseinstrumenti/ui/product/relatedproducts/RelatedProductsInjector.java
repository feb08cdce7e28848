/*
 * The fragment component is cast to this to inject RelatedProductsFragment.
 */
package ru.cynetro.vseinstrumenti.ui.product.relatedproducts;

public interface RelatedProductsInjector {
    void injectRelatedProductsFragment(RelatedProductsFragment relatedProductsFragment);
}

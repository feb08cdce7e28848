/*
 * Injection hook filling a ProductAbFragment's fields, implemented by its component.
 */
package ru.cynetro.vseinstrumenti.ui.product;

public interface ProductAbFragmentInjector {
    void injectProductAbFragment(ProductAbFragment productAbFragment);
}

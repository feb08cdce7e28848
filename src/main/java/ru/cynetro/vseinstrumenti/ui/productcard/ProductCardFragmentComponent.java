/*
 * Declares the injection entry point that the product card fragment base class calls.
 */
package ru.cynetro.vseinstrumenti.ui.productcard;

public interface ProductCardFragmentComponent {
   void injectProductCardFragment(ProductCardFragment fragment);
}

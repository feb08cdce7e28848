/*
 * Declares the injection entry point that the item fragment base class calls for
 * SpecificationItemFragment.
 */
package ru.cynetro.vseinstrumenti.ui.product.specification;

public interface SpecificationItemFragmentComponent {
   void injectSpecificationItemFragment(SpecificationItemFragment fragment);
}

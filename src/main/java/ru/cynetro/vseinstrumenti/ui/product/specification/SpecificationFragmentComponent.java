/*
 * Declares the injection entry point that the fragment base class calls for SpecificationFragment.
 */
package ru.cynetro.vseinstrumenti.ui.product.specification;

public interface SpecificationFragmentComponent {
   void injectSpecificationFragment(SpecificationFragment fragment);
}

/*
 * Declares the injection call that Hilt_DescriptionFragment makes on its component.
 */
package ru.cynetro.vseinstrumenti.ui.product.description;

public interface DescriptionFragmentComponent {
   void injectDescriptionFragment(DescriptionFragment fragment);
}

/*
 * Declares the injection call that Hilt_DiscussionsFragment makes on its component.
 */
package ru.cynetro.vseinstrumenti.ui.product.discussions;

public interface DiscussionsFragmentComponent {
   void injectDiscussionsFragment(DiscussionsFragment fragment);
}

/*
 * Declares the injection call that the Hilt base fragment makes on its component.
 */
package ru.cynetro.vseinstrumenti.ui.product.delivery;

public interface ProductDeliveryOptionFragmentComponent {
   void injectProductDeliveryOptionFragment(ProductDeliveryOptionFragment fragment);
}

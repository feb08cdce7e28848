/*
 * Declares the call Hilt_GiftFragment makes to inject a GiftFragment's fields.
 */
package ru.cynetro.vseinstrumenti.ui.product.gift;

public interface GiftFragmentComponent {
    void injectFragment(GiftFragment fragment);
}

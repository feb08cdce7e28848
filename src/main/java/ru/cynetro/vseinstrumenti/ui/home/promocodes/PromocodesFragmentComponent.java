/*
 * Declares the one method that injects dependencies into a PromocodesFragment.
 */
package ru.cynetro.vseinstrumenti.ui.home.promocodes;

public interface PromocodesFragmentComponent {

    void inject(PromocodesFragment fragment);
}

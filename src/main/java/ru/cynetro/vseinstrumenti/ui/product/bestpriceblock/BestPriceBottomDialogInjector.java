/*
 * Declares the single method through which the best-price bottom dialog receives its injected
 * dependencies.
 */
package ru.cynetro.vseinstrumenti.ui.product.bestpriceblock;

public interface BestPriceBottomDialogInjector {
    void injectBestPriceDialog(BestPriceBottomDialog bestPriceDialog);
}

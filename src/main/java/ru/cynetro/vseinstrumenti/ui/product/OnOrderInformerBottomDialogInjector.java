/*
 * Injection hook for OnOrderInformerBottomDialog, implemented by its component.
 */
package ru.cynetro.vseinstrumenti.ui.product;

public interface OnOrderInformerBottomDialogInjector {
    void injectOnOrderInformerBottomDialog(OnOrderInformerBottomDialog onOrderInformerBottomDialog);
}

/*
 * Contract the component fulfils to inject a ShareCartBottomDialog.
 */
package ru.cynetro.vseinstrumenti.ui.cart.share;

public interface ShareCartBottomDialogInjector {
    void injectDialog(ShareCartBottomDialog shareCartBottomDialog);
}

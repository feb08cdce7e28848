/*
 * Callback that receives a ConfirmationBottomDialog through its single method.
 */
package ru.cynetro.vseinstrumenti.ui.regions;

public interface ConfirmationDialogCallback {
    void onConfirmationDialog(ConfirmationBottomDialog confirmationBottomDialog);
}

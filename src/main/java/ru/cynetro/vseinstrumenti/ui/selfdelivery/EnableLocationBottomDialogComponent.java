/*
 * Declares the single call that Hilt_EnableLocationBottomDialog.inject uses to fill the dialog.
 */
package ru.cynetro.vseinstrumenti.ui.selfdelivery;

public interface EnableLocationBottomDialogComponent {
    void injectEnableLocationBottomDialog(EnableLocationBottomDialog enableLocationBottomDialog);
}

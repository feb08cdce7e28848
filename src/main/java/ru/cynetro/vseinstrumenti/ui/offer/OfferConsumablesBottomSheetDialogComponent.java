/*
 * Declares the one injection method that Hilt_OfferConsumablesBottomSheetDialog.inject() calls on
 * the component.
 */
package ru.cynetro.vseinstrumenti.ui.offer;

public interface OfferConsumablesBottomSheetDialogComponent {
    void injectOfferConsumablesBottomSheetDialog(OfferConsumablesBottomSheetDialog offerConsumablesBottomSheetDialog);
}

/*
 * Declares the single call that injects a PickDatesBottomSheetDialog's dependencies.
 */
package ru.cynetro.vseinstrumenti.ui.checkout;

public interface PickDatesBottomSheetDialogInjector {

    void injectPickDatesBottomSheetDialog(PickDatesBottomSheetDialog pickDatesBottomSheetDialog);
}

/*
 * Injection entry point that the dialog's base class calls once on attach.
 */
package ru.cynetro.vseinstrumenti.ui.pricesforb2bb2cbottomdialog;

public interface PricesForB2BAndB2CBottomDialogComponent {

  void inject(PricesForB2BAndB2CBottomDialog dialog);
}

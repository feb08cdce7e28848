/*
 * Declares how Hilt injects members into a BuyPackBottomDialog.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog;

public interface BuyPackBottomDialogComponent {

  void inject(BuyPackBottomDialog dialog);
}

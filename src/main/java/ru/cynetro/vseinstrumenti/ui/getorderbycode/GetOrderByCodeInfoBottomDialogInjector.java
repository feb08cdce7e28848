/*
 * Component contract that Hilt_GetOrderByCodeInfoBottomDialog.inject() casts to and hands the
 * dialog.
 */
package ru.cynetro.vseinstrumenti.ui.getorderbycode;

public interface GetOrderByCodeInfoBottomDialogInjector {
  void inject(GetOrderByCodeInfoBottomDialog getOrderByCodeInfoBottomDialog);
}

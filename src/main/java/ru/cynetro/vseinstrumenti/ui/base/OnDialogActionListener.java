/*
 * Callback interface receiving a SimpleBottomDialog through its single onDialogSelected method.
 */
package ru.cynetro.vseinstrumenti.ui.base;

public interface OnDialogActionListener {
  void onDialogSelected(SimpleBottomDialog dialog);
}

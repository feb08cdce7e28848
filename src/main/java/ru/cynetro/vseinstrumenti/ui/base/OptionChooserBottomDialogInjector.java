/*
 * Hilt_OptionChooserBottomDialog.inject() casts the component to this type and passes the dialog
 * once.
 */
package ru.cynetro.vseinstrumenti.ui.base;

public interface OptionChooserBottomDialogInjector {
  void injectOptionChooserBottomDialog(OptionChooserBottomDialog optionChooserBottomDialog);
}

/*
 * Hilt_CustomizableDialogFragment.inject() casts the generated component to this type and hands
 * the dialog over once.
 */
package ru.cynetro.vseinstrumenti.ui.base;

public interface CustomizableDialogFragmentInjector {
  void injectCustomizableDialogFragment(CustomizableDialogFragment customizableDialogFragment);
}

/*
 * Hilt_InformerBottomDialog casts its component to this and calls inject on first attach.
 */
package ru.cynetro.vseinstrumenti.ui.recyclingbestpricesbottomgialog;

public interface InformerBottomDialogComponent {
  void inject(InformerBottomDialog informerBottomDialog);
}

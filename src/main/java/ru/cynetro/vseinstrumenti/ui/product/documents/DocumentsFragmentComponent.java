/*
 * Declares the entry point that Hilt_DocumentsFragment calls to fill in a DocumentsFragment's
 * fields.
 */
package ru.cynetro.vseinstrumenti.ui.product.documents;

public interface DocumentsFragmentComponent {
  void injectFragment(DocumentsFragment fragment);
}

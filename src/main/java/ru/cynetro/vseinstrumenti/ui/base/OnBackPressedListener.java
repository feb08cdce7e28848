/*
 * Callback interface with one no-argument onBackPressed method for implementers to handle.
 */
package ru.cynetro.vseinstrumenti.ui.base;

public interface OnBackPressedListener {

  void onBackPressed();

}

/*
 * Single-method callback taking no arguments and returning nothing, fired through onAction.
 */
package ru.cynetro.vseinstrumenti.ui.base;

public interface ActionListener {
  void onAction();
}

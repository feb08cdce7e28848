package ru.cynetro.vseinstrumenti.ui.utils;

/**
 * Single-method callback that receives one untyped value.
 */
public interface ValueCallback {
  void accept(Object value);
}

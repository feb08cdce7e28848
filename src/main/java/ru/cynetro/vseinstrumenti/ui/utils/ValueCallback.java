package ru.cynetro.vseinstrumenti.ui.utils;

/**
 * Single-method callback that receives one value.
 */
public interface ValueCallback<T> {
  void accept(T value);
}

/*
 * isEnabled takes no input and returns true on every call.
 */
package ru.cynetro.vseinstrumenti.ui.balance;

public abstract class BalanceFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}

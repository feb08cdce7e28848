/*
 * Holds the same BalanceViewModel class name as BalanceDestination, in a mutable static field.
 */
package ru.cynetro.vseinstrumenti.ui.balance;

public abstract class BalanceRouteConstants {
  public static String BalanceRouteConstants = "ru.cynetro.vseinstrumenti.ui.balance.BalanceViewModel";
}

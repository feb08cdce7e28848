/*
 * A public, mutable static string naming BalanceViewModel's fully qualified class.
 */
package ru.cynetro.vseinstrumenti.ui.balance;

public abstract class BalanceDestination {
  public static String kClassName = "ru.cynetro.vseinstrumenti.ui.balance.BalanceViewModel";
}

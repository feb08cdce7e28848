/*
 * Reports the product card feature as on; isEnabled returns true unconditionally.
 */
package ru.cynetro.vseinstrumenti.ui.productcard;

public abstract class ProductCardFeatures {
   public static boolean isEnabled() {
      return true;
   }
}

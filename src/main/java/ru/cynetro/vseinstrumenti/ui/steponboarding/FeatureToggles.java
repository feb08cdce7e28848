/*
 * Feature switch whose isEnabled always answers true, without reading any configuration.
 */
package ru.cynetro.vseinstrumenti.ui.steponboarding;

public abstract class FeatureToggles {
   public static boolean isEnabled() {
      return true;
   }
}

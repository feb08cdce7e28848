/*
 * Holds the fully qualified product card view-model class name as a mutable static string.
 */
package ru.cynetro.vseinstrumenti.ui.productcard;

public abstract class ProductCardClassNames {
   public static String viewModelClassName = "ru.cynetro.vseinstrumenti.ui.productcard.ProductCardViewModel";
}

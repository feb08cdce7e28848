/*
 * Holds the product card view-model key as a mutable static string.
 */
package ru.cynetro.vseinstrumenti.ui.productcard;

public abstract class ProductCardKeys {
   public static String viewModelKey = "ru.cynetro.vseinstrumenti.ui.productcard.ProductCardViewModel";
}

/*
 * Holds one cart quantity change: the product, its count before and after, and the screen and
 * detail it came from.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Product

data class CartOperationEventWrapper(
    val product: Product,
    val previousQuantity: Int,
    val newQuantity: Int,
    val from: ScreenType,
    val fromDetailed: String?
)

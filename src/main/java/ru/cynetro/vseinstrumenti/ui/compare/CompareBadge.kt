/*
 * Bundles two optional products, a product list and optional analogs info into one value.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import ru.cynetro.vseinstrumenti.data.model.AnalogsInfo
import ru.cynetro.vseinstrumenti.data.model.Product

data class CompareBadge(
    val leftProduct: Product?,
    val rightProduct: Product?,
    val products: List<Product>,
    val analogsInfo: AnalogsInfo?
)

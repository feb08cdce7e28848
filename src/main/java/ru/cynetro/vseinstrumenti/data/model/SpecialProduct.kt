/*
 * Groups products and category filters under a string id, which getSpecialProductId turns into an
 * enum value.
 */
package ru.cynetro.vseinstrumenti.data.model

data class SpecialProduct(
    val id: String,
    val name: String,
    val products: List<Product>,
    val categories: List<SpecialProductCategory>
) {
    /**
     * Compares id with each constant's toString(); any other string yields UNKNOWN.
     */
    fun getSpecialProductId(): SpecialProductId = when (id) {
        SpecialProductId.POPULAR_GOODS.toString() -> SpecialProductId.POPULAR_GOODS
        SpecialProductId.NEW_GOODS.toString() -> SpecialProductId.NEW_GOODS
        else -> SpecialProductId.UNKNOWN
    }
}

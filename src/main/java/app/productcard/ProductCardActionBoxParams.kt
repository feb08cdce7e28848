/*
 * Bundles the optional favorites and comparison info for a card's action box, with value-style
 * equality, hashing and a text form.
 */
package app.productcard

class ProductCardActionBoxParams(
    val favoritesInfo: FavoritesInfo? = null,
    comparisonInfo: ComparisonInfo? = null,
) {
    // The comparison info is not kept; it always reads as null
    val comparisonInfo: ComparisonInfo?
        get() = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductCardActionBoxParams) return false

        if (favoritesInfo != other.favoritesInfo) return false
        // Both sides read null here, so this check always passes and equality rests on
        // favoritesInfo alone.
        if (comparisonInfo != other.comparisonInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // A null favoritesInfo starts the result at 0, and the comparison term adds 0, so 31 × 0 +
        // 0 gives 0.
        var result = favoritesInfo?.hashCode() ?: 0
        result = 31 * result + (comparisonInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProductCardActionBoxParams(favoritesInfo=$favoritesInfo, comparisonInfo=${comparisonInfo})"
    }
}

/*
 * Pairs a favorited flag with its click callback and gives both value-style equality, hashing and
 * a text form.
 */
package app.productcard

class FavoritesInfo(val addedToFavorites: Boolean, val onAddToFavoritesClick: () -> Unit) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoritesInfo) return false

        if (addedToFavorites != other.addedToFavorites) return false
        // A lambda without its own equals compares by identity, so instances built with separate
        // lambdas are unequal even when the flags match.
        if (onAddToFavoritesClick != other.onAddToFavoritesClick) return false

        return true
    }

    override fun hashCode(): Int {
        var result = addedToFavorites.hashCode()
        result = 31 * result + onAddToFavoritesClick.hashCode()
        return result
    }

    override fun toString(): String {
        return "FavoritesInfo(addedToFavorites=$addedToFavorites, onAddToFavoritesClick=$onAddToFavoritesClick)"
    }
}

/*
 * Wraps favourite manufacturer entries as list items tagged by itemType, and turns such a list
 * back into manufacturers.
 */
package ru.cynetro.vseinstrumenti.data.model

sealed class FavoriteMakesItem(val itemType: ItemType) {

    enum class ItemType{
        FAVORITE,
        LOADER
    }

    class FavoriteWrapper(val favorite: FavoriteMakeResponse) : FavoriteMakesItem(ItemType.FAVORITE)

    companion object {
        fun wrapFavorites(list: List<FavoriteMakeResponse>): List<FavoriteWrapper> {
            return list.map {
                FavoriteWrapper(
                    it
                )
            }
        }

        fun List<FavoriteMakesItem>.toManufacturers(): ArrayList<Manufacturer>{
            // filterIsInstance skips every item that is not a FavoriteWrapper, so an empty list or
            // one without wrappers gives an empty ArrayList.
            return ArrayList(filterIsInstance<FavoriteWrapper>().map { it.favorite.make })
        }

    }
}

/*
 * Models the rows of the favorites list as a wrapped favorite, a login suggestion or an alarm
 * informer, each tagged with a fixed ItemType.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites

import ru.cynetro.vseinstrumenti.data.model.AlarmFeed
import ru.cynetro.vseinstrumenti.data.model.Favorite

sealed class FavoritesListItem(val type: ItemType) {
    data class FavoriteWrapper(val favorite: Favorite) : FavoritesListItem(ItemType.FAVORITE)

    class LoginSuggestion : FavoritesListItem(ItemType.LOGIN_SUGGESTION)

    class AlarmInformer(val alarmFeed: AlarmFeed) : FavoritesListItem(ItemType.ALARM_INFORMER)

    enum class ItemType {
        FAVORITE,
        LOGIN_SUGGESTION,
        ALARM_INFORMER
    }

    companion object {
        /**
         * Wraps each favorite in input order, so the output has the same size; an empty list gives
         * an empty list.
         */
        fun wrapFavorites(list: List<Favorite>): List<FavoriteWrapper> =
            list.map(FavoritesListItem::FavoriteWrapper)
    }
}

/*
 * Stores a search query with its epoch-millisecond time and auth flag. toApiItem drops isAuth and
 * formats the time with formatIsoUtc.
 */
package ru.cynetro.vseinstrumenti.data.model

import java.util.Date
import ru.cynetro.vseinstrumenti.extensions.formatIsoUtc

data class LocalSearchHistoryItem(
    val query: String,
    var dateTime: Long,
    var isAuth: Boolean
) {

    fun toApiItem(): SearchHistory {
        return SearchHistory(query, Date(dateTime).formatIsoUtc())
    }

}

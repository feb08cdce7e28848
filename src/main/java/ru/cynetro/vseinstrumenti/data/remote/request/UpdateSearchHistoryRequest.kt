/*
 * Request body wrapping a list of search history entries under the key items.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import ru.cynetro.vseinstrumenti.data.model.SearchHistory

data class UpdateSearchHistoryRequest(
    val items: List<SearchHistory>
)

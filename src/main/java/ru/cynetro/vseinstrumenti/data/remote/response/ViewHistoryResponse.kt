/*
 * Holds viewed products and a total that the response may leave out.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.ViewingProduct

data class ViewHistoryResponse(
    val total: Int?,
    val items: List<ViewingProduct>
)

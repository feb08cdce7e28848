/*
 * Carries a view-history reply as a list of ViewingProduct items.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.ViewingProduct

data class GetViewHistoryProductsResponse(
    val items: List<ViewingProduct>
)

/*
 * Request body wrapping a list of viewed products under the key items.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import ru.cynetro.vseinstrumenti.data.model.ViewingProduct

data class UpdateProductViewHistoryRequest(
    val items: List<ViewingProduct>
)

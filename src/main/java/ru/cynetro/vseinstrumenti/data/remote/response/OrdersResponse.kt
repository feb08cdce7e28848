/*
 * Wraps a non-null list of compact orders as an Emptyable.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import app.mvvm.Emptyable
import ru.cynetro.vseinstrumenti.data.model.CompactOrder

data class OrdersResponse(
    val data: List<CompactOrder>
) : Emptyable {
    /**
     * True only when the order list has no entries.
     */
    override fun isEmpty(): Boolean {
        return data.isEmpty()
    }
}

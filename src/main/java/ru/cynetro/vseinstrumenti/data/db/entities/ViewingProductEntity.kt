/*
 * Room row per viewed productId, holding the view time in epoch milliseconds and a sent flag.
 */
package ru.cynetro.vseinstrumenti.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import ru.cynetro.vseinstrumenti.data.model.ViewingProduct
import ru.cynetro.vseinstrumenti.extensions.formatIsoUtc

@Entity
data class ViewingProductEntity(
    @PrimaryKey
    val productId: String,
    val dateTime: Long,
    val isSent: Boolean
) {
    /**
     * isSent is dropped, and the millisecond timestamp is turned into an ISO UTC string for the
     * model.
     */
    fun toViewingProduct() = ViewingProduct(productId, Date(dateTime).formatIsoUtc())
}

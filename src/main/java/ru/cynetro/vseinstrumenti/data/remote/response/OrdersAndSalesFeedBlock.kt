/*
 * Represents one feed block, identified by id, holding an orders feed and a sales group feed,
 * either possibly null.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.OrdersFeedItem
import ru.cynetro.vseinstrumenti.data.model.SalesGroupFeedItem

data class OrdersAndSalesFeedBlock(
    val id: String,
    @SerializedName("orders_feed")
    val ordersFeed: List<OrdersFeedItem>?,
    @SerializedName("sales_group_feed")
    val salesGroupFeed: List<SalesGroupFeedItem>?
)

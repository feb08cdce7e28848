/*
 * Holds the parsed main response, with snake_case JSON keys mapped to camelCase properties through
 * SerializedName; only banners and blockGroups are declared non-null.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class MainNew(
    val banners: List<Banner>,
    @SerializedName("block_groups") val blockGroups: List<MainBlockGroupNew>,
    @SerializedName("sale_redirect") val saleRedirect: Redirect?,
    @SerializedName("alarm_feed") val alarmFeed: AlarmFeed?,
    @SerializedName("sales_group_feed") val salesGroupFeed: List<SalesGroupFeedItem>?,
    @SerializedName("orders_feed") val ordersFeed: List<OrdersFeedItem>?,
    @SerializedName("infinite_products") val infiniteProducts: InfiniteProducts?
)

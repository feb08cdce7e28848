/*
 * Gson model of a main payload, where SerializedName maps the snake_case JSON keys. The alarm
 * feed, orders feed and infinite products may be null.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class Main(
    val banners: List<Banner>,
    @field:SerializedName("block_groups")
    val blockGroups: List<MainBlockGroup>,
    @field:SerializedName("alarm_feed")
    val alarmFeed: AlarmFeed?,
    @field:SerializedName("orders_feed")
    val ordersFeed: List<OrdersFeedItem>?,
    @field:SerializedName("infinite_products")
    val infiniteProducts: InfiniteProducts?
)

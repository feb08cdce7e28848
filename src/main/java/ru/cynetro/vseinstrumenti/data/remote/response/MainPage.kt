/*
 * Main page response: ordered block items, plus an infinite product feed that may be absent.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.InfiniteProducts

data class MainPage(
    val items: List<MainPageItem>,

    @SerializedName("infinite_products")
    val infiniteProducts: InfiniteProducts?
)

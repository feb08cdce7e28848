/*
 * Holds required promocodes plus infinite products data, with the latter read from the
 * "infinite_products" key.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.InfiniteProducts
import ru.cynetro.vseinstrumenti.data.model.Promocode

class PromocodesResponse(
        val items: List<Promocode>,
        @SerializedName("infinite_products")
        val infiniteProducts: InfiniteProducts
)

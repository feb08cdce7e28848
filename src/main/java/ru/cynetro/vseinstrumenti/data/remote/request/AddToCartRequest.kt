package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * needFullCart defaults to false and is always sent. Under Gson's default settings, nullable
 * fields left null are omitted. products, quantity and the storage and delivery options (keepOnDiskType
 * to partialRecycling) use their property names as keys.
 */
data class AddToCartRequest(
    @SerializedName("product_id")
    val productId: String? = null,
    val products: List<ProductToCart>? = null,
    val quantity: Int? = null,
    @SerializedName("sale_id")
    val saleId: String? = null,
    @SerializedName("recommendation_block_id")
    val recommendationBlockId: String? = null,
    @SerializedName("need_full_cart")
    val needFullCart: Boolean = false,
    @SerializedName("need_packing")
    val needPacking: Boolean? = null,
    @SerializedName("need_product_offers")
    val needProductOffers: Boolean? = null,
    @SerializedName("need_consumables_offers")
    val needConsumablesOffers: Boolean? = null,
    @SerializedName("abBestPriceV2")
    val abBestPriceV2: Long? = null,
    val keepOnDiskType: String? = null,
    val address: String? = null,
    val keepOnDisk: Boolean? = null,
    val selfDelivery: Boolean? = null,
    val partialRecycling: Boolean? = null
)

/*
 * Models the fast-order payload: auth and juristic-person data, shop display mode, settings, and
 * optional shops, product, total and informers.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class FastOrderSettings(
    val id: String,
    val type: String,
    @SerializedName("is_auth")
    val isAuth: Boolean,
    @SerializedName("juristic_person_id")
    val juridicalPersonId: String?,
    @SerializedName("juristic_persons_count")
    val juridicalPersonCount: Int,
    @SerializedName("view_shops")
    val viewShops: ViewShopType,
    @SerializedName("is_show_regions")
    val isShowRegions: Boolean,
    val settings: Settings,
    val shops: SelfDeliveryInfo?,
    val product: Product?,
    val total: CartTotal?,
    val informers: List<FastOrderInformer>?
)

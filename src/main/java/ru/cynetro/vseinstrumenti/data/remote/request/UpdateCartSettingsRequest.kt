/*
 * Holds optional updates to cart checkout settings, covering the user and other recipient, payment
 * and delivery type, address, shop, delivery price and delivery intervals.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.Address
import ru.cynetro.vseinstrumenti.data.model.CartSettingsOtherRecepient
import ru.cynetro.vseinstrumenti.data.model.CartSettingsUser
import ru.cynetro.vseinstrumenti.data.model.DeliveryPrice

/**
 * Every property has a default, so a caller can name only the fields it sets; isJuridicalPerson is
 * the exception that defaults to false rather than null, and Gson writes it under is_juristic.
 */
data class UpdateCartSettingsRequest(
    val user: CartSettingsUser? = null,
    @SerializedName("other_recepient")
    val otherRecepient: CartSettingsOtherRecepient? = null,
    @SerializedName("payment_type")
    val paymentType: String? = null,
    @SerializedName("delivery_type")
    val deliveryType: String? = null,
    val address: Address? = null,
    @SerializedName("shop_id")
    val shopId: String? = null,
    @SerializedName("delivery")
    val delivery: DeliveryPrice? = null,
    @SerializedName("is_juristic")
    val isJuridicalPerson: Boolean? = false,
    val comment: String? = null,
    @SerializedName("source_region_id")
    val sourceRegionId: String? = null,
    @SerializedName("delivery_intervals")
    val deliveryIntervals: DeliveryIntervalsBody? = null
)

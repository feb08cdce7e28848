package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The checkout state the server computes from the cart and the choices made so far ([settings]):
 * the delivery and payment options, the delivery dates, the pickup points and the totals.
 */
@Parcelize
data class OrderSettings(
    val settings: OrderSettingsMetaData,
    @SerializedName("is_auth")
    val isAuth: Boolean,
    @SerializedName("juristic_persons_count")
    val juridicalPersonsCount: Int,
    @SerializedName("delivery_types")
    val deliveryTypes: List<OrderOption>,
    @SerializedName("payment_types")
    val paymentTypes: List<OrderOption>,
    val delivery: OrderSettingsDelivery,
    @SerializedName("delivery_dates")
    val deliveryDates: List<DeliveryDate>?,
    @SerializedName("selected_delivery_date")
    val selectedDeliveryDate: DeliveryDate?,
    @SerializedName("selected_delivery_interval")
    val selectedDeliveryInterval: Interval?,
    val shops: SelfDeliveryInfo?,
    @SerializedName("selected_shop")
    val selectedShop: DrataDex?,
    val informers: List<Informer>?,
    @SerializedName("order_total")
    val orderTotal: OrderTotal
) : Parcelable

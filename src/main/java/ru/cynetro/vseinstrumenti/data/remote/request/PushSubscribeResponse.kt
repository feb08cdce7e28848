/*
 * Gson-read reply pairing a nullable time_to_show value with an optional PushSubscribeDialog.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class PushSubscribeResponse(
    @SerializedName("time_to_show") val timeToShow: Long?,
    val dialog: PushSubscribeDialog?
)

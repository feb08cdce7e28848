/*
 * Gson fills this from a cart response, reading the order_settings key into a nullable
 * CartOrderSettings.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.CartOrderSettings

data class CartOrderSettingsResponse(
	@SerializedName("order_settings") val orderSettings: CartOrderSettings?,
)

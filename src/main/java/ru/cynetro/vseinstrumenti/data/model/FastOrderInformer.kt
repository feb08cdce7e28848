/*
 * Holds one fast-order informer that Gson parses, mapping its snake_case keys to text colour and
 * the add and order blocking flags.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class FastOrderInformer(
    val id: FastOrderInformerType?,
    val location: FastOrderInformerLocation?,
    @SerializedName("text_color")
    val textColor: String,
    val text: String,
    @SerializedName("is_add_blocked")
    val isAddBlocked: Boolean,
    @SerializedName("is_order_blocked")
    val isOrderBlocked: Boolean
)

/*
 * Gson request body carrying a new cart quantity and the always_show_informer flag.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class UpdateInCartRequest(
    val quantity: Int,
    @SerializedName("always_show_informer") val alwaysShowInformer: Boolean
)

/*
 * Reads cart_shared_url, which may be null or absent from the JSON.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName

data class CartSharedUrlResponse(
    @SerializedName("cart_shared_url")
    val cartSharedUrl: String?
)

package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

/**
 * The session the server gives a device (auth/device/, logout): its token, the cart's token and
 * the JWT pair.
 */
data class Session(
    val token: String,
    @SerializedName("cart_token")
    val cartToken: String?,
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("refresh_token")
    val refreshToken: String?
)

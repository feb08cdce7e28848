package ru.evtatia.sdk.auth

import com.google.gson.annotations.SerializedName

/** The product a flow of the SDK starts from. */
enum class Origin {
    @SerializedName("Wallet") WALLET
}

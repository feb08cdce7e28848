package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName

import org.threeten.bp.OffsetDateTime

/**
 * Contains information about a successful social account connection
 * @property account Required. An updated [UserAccount] instance.
 * @property id A unique identifier for this process.
 * @property expireAt A time point until which this process is active.
 * @property addToBackStack Indicates whether the state should be added to the back stack.
 */
data class ConnectSocialAccountSuccess(
        @SerializedName("id")
        override val id: String,
        @SerializedName("expireAt")
        override val expireAt: OffsetDateTime,
        @SerializedName("addToBackStack")
        override val addToBackStack: Boolean,
        @SerializedName("account")
        val account: UserAccount
) : ConnectSocialAccountProcess()

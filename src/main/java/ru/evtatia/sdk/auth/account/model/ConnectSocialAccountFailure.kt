package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName

import org.threeten.bp.OffsetDateTime

import ru.evtatia.sdk.auth.model.ProcessError

/**
 * Contains information about an unsuccessful attempt to connect a social account
 * @property error Required. An error object that describes the error.
 * @property id A unique identifier for this process.
 * @property expireAt A time point until which this process is active.
 * @property addToBackStack Indicates whether the state should be added to the back stack.
 */
data class ConnectSocialAccountFailure(
        @SerializedName("id")
        override val id: String,
        @SerializedName("expireAt")
        override val expireAt: OffsetDateTime,
        @SerializedName("addToBackStack")
        override val addToBackStack: Boolean,
        @SerializedName("error")
        val error: ProcessError
) : ConnectSocialAccountProcess()

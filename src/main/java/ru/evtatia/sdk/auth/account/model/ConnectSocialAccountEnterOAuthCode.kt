package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName

import org.threeten.bp.OffsetDateTime

import ru.evtatia.sdk.auth.account.socialAccount.model.OauthCodeParameters
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

/**
 * Contains information needed to enter an OAuth code while connecting a social account
 * @property oauthService Required. An OAuth service provider.
 * @property oauthCodeParameters Parameters for an OAuth code request.
 * @property id A unique identifier for this process.
 * @property expireAt A time point until which this process is active.
 * @property addToBackStack Indicates whether the state should be added to the back stack.
 */
data class ConnectSocialAccountEnterOAuthCode(
        @SerializedName("id")
        override val id: String,
        @SerializedName("expireAt")
        override val expireAt: OffsetDateTime,
        @SerializedName("addToBackStack")
        override val addToBackStack: Boolean,
        @SerializedName("oauthService")
        val oauthService: OauthServiceProvider,
        @SerializedName("oauthCodeParameters")
        val oauthCodeParameters: OauthCodeParameters
) : ConnectSocialAccountProcess()

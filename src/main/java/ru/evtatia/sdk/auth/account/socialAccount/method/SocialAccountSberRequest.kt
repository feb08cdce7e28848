/*
 * Sber-specific social account link request; the provider is always SBER.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

/**
 * Fields match the Apple request; only the provider passed to the base class differs.
 */
internal data class SocialAccountSberRequest(
    @SerializedName("applicationId")
    override val applicationId: String,

    @SerializedName("clientId")
    override val clientId: String
) : SocialAccountRequest(
    oauthService = OauthServiceProvider.SBER
)

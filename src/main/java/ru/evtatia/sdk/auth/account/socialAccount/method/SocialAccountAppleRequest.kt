/*
 * Apple-specific social account link request; the provider is always APPLE.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

/**
 * Both identifiers implement the abstract base properties under their own JSON names.
 */
internal data class SocialAccountAppleRequest(
    @SerializedName("applicationId")
    override val applicationId: String,

    @SerializedName("clientId")
    override val clientId: String
) : SocialAccountRequest(
    oauthService = OauthServiceProvider.APPLE
)

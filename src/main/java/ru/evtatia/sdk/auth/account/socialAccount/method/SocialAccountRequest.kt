/*
 * Common shape of social account link requests: each subclass fixes the provider and supplies the
 * two identifiers.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.account.socialAccount.serializer.SocialAccountRequestSerializer

/**
 * Gson writes this type through SocialAccountRequestSerializer rather than by reflecting over its
 * fields.
 */
@JsonAdapter(SocialAccountRequestSerializer::class)
internal sealed class SocialAccountRequest(
    @SerializedName("oauthService")
    val oauthService: OauthServiceProvider
) {
    abstract val applicationId: String
    abstract val clientId: String
}

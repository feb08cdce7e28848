package ru.evtatia.sdk.auth.account.socialAccount.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A social, government or bank ID a person can sign in with. */
enum class OauthServiceProvider {
    @SerializedName("Sber") SBER,
    @SerializedName("Vk") VK,
    @SerializedName("Esia") ESIA,
    @SerializedName("Apple") APPLE
}

/** What binding a social account to the account ended in. */
enum class BindSocialAccountResult {
    @SerializedName("Bound") BOUND,
    @SerializedName("AlreadyBound") ALREADY_BOUND,
    @SerializedName("Failed") FAILED
}

/** What the ID's sign-in page needs to hand back an authorization code. */
sealed class OauthCodeParameters : Parcelable {
    abstract val clientId: String
    abstract val state: String
    abstract val redirectUri: String
}

@Parcelize
data class SberOauthCodeParameters(
    @SerializedName("clientId") override val clientId: String,
    @SerializedName("state") override val state: String,
    @SerializedName("redirectUri") override val redirectUri: String,
    @SerializedName("scope") val scope: String,
    @SerializedName("nonce") val nonce: String
) : OauthCodeParameters()

@Parcelize
data class EsiaOauthCodeParameters(
    @SerializedName("clientId") override val clientId: String,
    @SerializedName("state") override val state: String,
    @SerializedName("redirectUri") override val redirectUri: String,
    @SerializedName("authorizationUrl") val authorizationUrl: String
) : OauthCodeParameters()

@Parcelize
data class VkOauthCodeParameters(
    @SerializedName("clientId") override val clientId: String,
    @SerializedName("state") override val state: String,
    @SerializedName("redirectUri") override val redirectUri: String
) : OauthCodeParameters()

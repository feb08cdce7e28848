package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

/**
 * Модель запроса на подтверждение привязки соц сая
 */
internal data class SocialAccountEnterOauthCodeAppleRequest(
    /**
     * Код вводимый пользователем
     */
    @SerializedName("code")
    override val code: String
) : SocialAccountEnterOauthCodeRequest(OauthServiceProvider.APPLE)

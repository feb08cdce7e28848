package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

/**
 * Модель запроса на подтверждение привязки соц сая
 */
internal data class SocialAccountEnterOauthCodeSberRequest(
    /**
     * Код вводимый пользователем
     */
    @SerializedName("code")
    override val code: String,

    /**
     * Параметр state запроса авторизации
     */
    @SerializedName("state")
    val state: String,

    /**
     * Ссылка для переадресации
     */
    @SerializedName("redirectUrl")
    val redirectUrl: String,
) : SocialAccountEnterOauthCodeRequest(OauthServiceProvider.SBER)

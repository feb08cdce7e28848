package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.account.socialAccount.serializer.SocialAccountEnterOauthCodeRequestSerializer

/**
 * Модель запроса на подтверждение привязки соц сая
 */
@JsonAdapter(SocialAccountEnterOauthCodeRequestSerializer::class)
internal sealed class SocialAccountEnterOauthCodeRequest(
    /**
     * Соц сая
     */
    @SerializedName("oauthService")
    val oauthService: OauthServiceProvider
) {
    /**
     * Код вводимый пользователем
     */
    abstract val code: String
}

package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountProcess

/**
 *  Ответ при успешной отправке подтверждения
 */
data class EnterOauthCodeSuccessResponse(
    /**
     * Процесс привязки соц сая
     */
    @SerializedName("process")
    val process: ConnectSocialAccountProcess,
) : EnterOauthCodeResponse()

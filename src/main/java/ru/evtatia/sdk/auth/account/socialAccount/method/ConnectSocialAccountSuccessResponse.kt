package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountProcess

/**
 *  Ответ при успешной привзке
 */
data class ConnectSocialAccountSuccessResponse(
    /**
     * Идентификатор сессии
     */
    @SerializedName("tmxSessionId")
    val tmxSessionId: String?,

    /**
     * Процесс привязки соц сая
     */
    @SerializedName("process")
    val process: ConnectSocialAccountProcess,
) : ConnectSocialAccountResponse()

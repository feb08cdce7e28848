package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.model.ProcessError

/**
 *  Ошибка подтверждения соц сая
 */
data class EnterOauthCodeErrorResponse(
    /**
     * Произошла ошибка при подтверждении привязки
     */
    @SerializedName("error")
    val error: ProcessError,
) : EnterOauthCodeResponse()

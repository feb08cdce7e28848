package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.model.ProcessError

/**
 *  Ошибка привязки соц сая.
 */
data class ConnectSocialAccountErrorResponse(
    /**
     * Произошла ошибка
     */
    @SerializedName("error")
    val error: ProcessError
) : ConnectSocialAccountResponse()

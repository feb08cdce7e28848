/*
 * Error answer to the entered phone, with the ProcessError from the error field.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class PasswordRecoveryEnterPhoneErrorResponse(
    @SerializedName("error") val error: ProcessError
) : PasswordRecoveryEnterPhoneResponse()

/*
 * Success answer to a phone code resend, holding the process step read from the process field.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess

data class PasswordRecoveryConfirmPhoneResendSuccessResponse(
    @SerializedName("process") val process: PasswordRecoveryProcess
) : PasswordRecoveryConfirmPhoneResendResponse()

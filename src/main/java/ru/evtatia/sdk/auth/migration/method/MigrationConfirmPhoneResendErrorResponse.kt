package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * Migration confirm phone resend error response data class.
 *
 * @param error error.
 */
data class MigrationConfirmPhoneResendErrorResponse(
    @SerializedName(value = "error")
    val error: ProcessError
) : MigrationConfirmPhoneResendResponse()

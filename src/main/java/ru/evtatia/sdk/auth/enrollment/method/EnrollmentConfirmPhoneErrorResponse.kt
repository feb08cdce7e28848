/*
 * The error variant of the confirm-phone answer, holding the server's `ProcessError` under
 * `error`.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class EnrollmentConfirmPhoneErrorResponse(
    @SerializedName("error") val error: ProcessError
) : EnrollmentConfirmPhoneResponse()

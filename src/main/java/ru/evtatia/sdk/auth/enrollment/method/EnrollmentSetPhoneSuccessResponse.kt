/*
 * The success variant of the set-phone answer, carrying the enrollment process read from the
 * `process` key.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess

data class EnrollmentSetPhoneSuccessResponse(
    @SerializedName("process") val process: EnrollmentProcess
) : EnrollmentSetPhoneResponse()

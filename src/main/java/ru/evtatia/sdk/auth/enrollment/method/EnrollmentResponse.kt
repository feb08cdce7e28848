package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess

/** The started enrollment. */
data class EnrollmentResponse(
    @SerializedName("process") val process: EnrollmentProcess,
    @SerializedName("tmxSessionId") val tmxSessionId: String? = null
)

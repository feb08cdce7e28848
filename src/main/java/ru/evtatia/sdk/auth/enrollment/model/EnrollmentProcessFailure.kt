/*
 * The failed end of an enrollment, carrying the shared step fields and a `failure` string that may
 * be null.
 */
package ru.evtatia.sdk.auth.enrollment.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

data class EnrollmentProcessFailure(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean,
    @SerializedName("failure") val failure: String?
) : EnrollmentProcess()

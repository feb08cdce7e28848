package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName

/** The value the user gave for this step. */
data class EnrollmentSetPasswordRequest(@SerializedName("value") val value: String)

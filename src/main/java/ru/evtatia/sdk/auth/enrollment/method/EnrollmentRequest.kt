package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.Origin

/** Starts a new account's enrollment from [origin]. */
data class EnrollmentRequest(@SerializedName("origin") val origin: Origin)

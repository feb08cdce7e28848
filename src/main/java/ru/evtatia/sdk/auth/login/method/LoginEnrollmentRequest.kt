/*
 * Enrollment login request carrying enrollmentId and uid, tagged ENROLLMENT through the
 * LoginRequest constructor argument.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName

data class LoginEnrollmentRequest(
    @SerializedName("enrollmentId")
    val enrollmentId: String,
    @SerializedName("uid")
    val uid: String
) : LoginRequest(LoginRequest.Type.ENROLLMENT)

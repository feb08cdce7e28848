/*
 * Names the nine steps an enrollment process can be at, from setting the phone through to success
 * or failure.
 */
package ru.evtatia.sdk.auth.enrollment.model

import com.google.gson.annotations.SerializedName

/** The steps of the process. */
enum class Step {
    /**
     * Each `SerializedName` fixes the JSON string to the constant's current name, so renaming a
     * constant does not change what is read or written.
     */
    @SerializedName("SET_PHONE") SET_PHONE,
    @SerializedName("CONFIRM_PHONE") CONFIRM_PHONE,
    @SerializedName("SET_PASSWORD") SET_PASSWORD,
    @SerializedName("SUGGEST_ACCOUNT") SUGGEST_ACCOUNT,
    @SerializedName("SET_EMAIL") SET_EMAIL,
    @SerializedName("CONFIRM_EMAIL") CONFIRM_EMAIL,
    @SerializedName("ACQUIRE_AUTHORIZATION") ACQUIRE_AUTHORIZATION,
    @SerializedName("ENROLLMENT_FAILURE") ENROLLMENT_FAILURE,
    @SerializedName("ENROLLMENT_SUCCESS") ENROLLMENT_SUCCESS
}

/*
 * Step names of the recovery process; each constant is serialized under its own name, so the names
 * and the JSON values stay the same.
 */
package ru.evtatia.sdk.auth.passwordRecovery.model

import com.google.gson.annotations.SerializedName

/** The steps of the process. */
enum class Step {
    @SerializedName("ENTER_PHONE") ENTER_PHONE,
    @SerializedName("CHOOSE_ACCOUNT") CHOOSE_ACCOUNT,
    @SerializedName("CONFIRM_PHONE") CONFIRM_PHONE,
    @SerializedName("CONFIRM_EMAIL") CONFIRM_EMAIL,
    @SerializedName("SET_PASSWORD") SET_PASSWORD,
    @SerializedName("FAILURE") FAILURE,
    @SerializedName("SUCCESS") SUCCESS
}

/*
 * Lists the steps of a password change. Gson reads each constant from a JSON string equal to its
 * name, so renaming a constant needs its SerializedName kept.
 */
package ru.evtatia.sdk.auth.account.passwordChange.model

import com.google.gson.annotations.SerializedName

/** The steps of the process. */
enum class Step {
    @SerializedName("ENTER_PASSWORD") ENTER_PASSWORD,
    @SerializedName("CONFIRM_PHONE") CONFIRM_PHONE,
    @SerializedName("CONFIRM_EMAIL") CONFIRM_EMAIL,
    @SerializedName("SET_PASSWORD") SET_PASSWORD,
    @SerializedName("SUCCESS") SUCCESS,
    @SerializedName("FAILURE") FAILURE
}

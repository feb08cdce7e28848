/*
 * Lists the steps of a phone change, which Gson reads from strings exactly matching the constant
 * names.
 */
package ru.evtatia.sdk.auth.account.phoneChange.model

import com.google.gson.annotations.SerializedName

/** The steps of the process. */
enum class Step {
    @SerializedName("CONFIRM_PHONE") CONFIRM_PHONE,
    @SerializedName("SET_PHONE") SET_PHONE,
    @SerializedName("SUCCESS") SUCCESS,
    @SerializedName("FAILURE") FAILURE
}

/*
 * Names the steps the service sends, each mapped by SerializedName to the constant of the same
 * name; Gson reads an unlisted name as null.
 */
package ru.evtatia.sdk.auth.account.emailChange.model

import com.google.gson.annotations.SerializedName

/** The steps of the process. */
enum class Step {
    @SerializedName("ENTER_PASSWORD") ENTER_PASSWORD,
    @SerializedName("CONFIRM_PHONE") CONFIRM_PHONE,
    @SerializedName("CONFIRM_EMAIL") CONFIRM_EMAIL,
    @SerializedName("SET_EMAIL") SET_EMAIL,
    @SerializedName("SUCCESS") SUCCESS,
    @SerializedName("FAILURE") FAILURE
}

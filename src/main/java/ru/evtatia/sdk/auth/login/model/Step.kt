/*
 * Names each step of a process as it is written in JSON. Each @SerializedName repeats its
 * constant's own name, so renaming a constant in Kotlin leaves its JSON value unchanged.
 */
package ru.evtatia.sdk.auth.login.model

import com.google.gson.annotations.SerializedName

/** The steps of the process. */
enum class Step {
    @SerializedName("ENTER_IDENTIFIER") ENTER_IDENTIFIER,
    @SerializedName("CONFIRM_PHONE") CONFIRM_PHONE,
    @SerializedName("CONFIRM_EMAIL") CONFIRM_EMAIL,
    @SerializedName("CHOOSE_ACCOUNT") CHOOSE_ACCOUNT,
    @SerializedName("ENTER_PASSWORD") ENTER_PASSWORD,
    @SerializedName("ACQUIRE_AUTHORIZATION") ACQUIRE_AUTHORIZATION,
    @SerializedName("ENTER_OAUTH_CODE") ENTER_OAUTH_CODE,
    @SerializedName("LOGIN_SUCCESS") LOGIN_SUCCESS,
    @SerializedName("LOGIN_FAILURE") LOGIN_FAILURE
}

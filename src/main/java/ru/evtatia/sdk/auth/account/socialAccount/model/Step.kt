/*
 * Lists the steps of binding a social account. An unrecognized string reads as null, which makes
 * the process deserializer throw.
 */
package ru.evtatia.sdk.auth.account.socialAccount.model

import com.google.gson.annotations.SerializedName

/** The steps of binding a social account. */
enum class Step {
    @SerializedName("ENTER_OAUTH_CODE") ENTER_OAUTH_CODE,
    @SerializedName("CONNECT_SOCIAL_ACCOUNT_SUCCESS") CONNECT_SOCIAL_ACCOUNT_SUCCESS,
    @SerializedName("CONNECT_SOCIAL_ACCOUNT_FAILURE") CONNECT_SOCIAL_ACCOUNT_FAILURE
}

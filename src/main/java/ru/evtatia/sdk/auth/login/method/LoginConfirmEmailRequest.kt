/*
 * Request body for email confirmation, sent by Gson as a single "value" field.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName

internal data class LoginConfirmEmailRequest(@SerializedName("value") val value: String)

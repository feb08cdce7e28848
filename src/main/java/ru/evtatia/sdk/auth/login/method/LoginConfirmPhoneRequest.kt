/*
 * Request body for phone confirmation, sent by Gson as a single "value" field.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName

internal data class LoginConfirmPhoneRequest(@SerializedName("value") val value: String)

/*
 * Request body that selects an account, serialized by Gson as a single "uid" field.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName

internal data class LoginChooseAccountRequest(@SerializedName("uid") val uid: String)

/*
 * Pairs a nullable token, keyed push_token, with a required platform string.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class SendPushTokenRequest(@SerializedName("push_token") val token: String?, val platform: String)

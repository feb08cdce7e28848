/*
 * Single-flag body whose value Gson writes under the JSON key is_enabled.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class PushSubscribeRequest(@SerializedName("is_enabled") val isEnabled: Boolean)

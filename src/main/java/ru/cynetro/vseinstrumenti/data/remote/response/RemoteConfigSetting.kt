/*
 * Describes one remote setting by id and priority, with an enabled flag that defaults to false.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName

data class RemoteConfigSetting(
    val id: String,
    val priority: Int,
    @SerializedName("is_enabled") val isEnabled: Boolean = false
)

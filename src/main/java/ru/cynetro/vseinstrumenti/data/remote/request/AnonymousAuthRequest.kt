/*
 * A plain class rather than a data class, holding a device id that Gson writes under the key
 * device_id.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

class AnonymousAuthRequest(
    @SerializedName("device_id")
    val deviceId: String
)

/*
 * Gson request body carrying one device UUID string under a snake_case key.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class UpdateMindboxUuidRequest(
    @SerializedName("mindbox_device_uuid") val deviceUuid: String
)

/*
 * Single-field body sending deviceUuid under the JSON key mindbox_device_uuid.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class MigrateMindboxSdkRequest(
    @SerializedName("mindbox_device_uuid")
    val deviceUuid: String
)

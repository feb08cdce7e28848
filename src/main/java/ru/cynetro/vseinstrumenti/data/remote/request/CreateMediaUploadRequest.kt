/*
 * Describes a media file before upload by its size in bytes, duration in seconds, extension and
 * checksum.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

class CreateMediaUploadRequest(
    @SerializedName("size_in_bytes") val sizeInBytes: Long,
    @SerializedName("duration_in_sec") val durationInSeconds: Int,
    @SerializedName("extension") val fileExtension: String,
    val checksum: String,
)

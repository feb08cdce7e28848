/*
 * Holds the video_guid and upload_id returned when a media upload is created; either may be null.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName

class CreateMediaUploadResponse(
    @SerializedName("video_guid")
    val videoGuid:String?,
    @SerializedName("upload_id")
    val uploadId: String?
)

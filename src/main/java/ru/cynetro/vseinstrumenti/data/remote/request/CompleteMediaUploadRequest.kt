/*
 * Finishes a multipart upload identified by video_guid and upload_id, listing its completed parts.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.CompletedMediaPart

class CompleteMediaUploadRequest(
    @SerializedName("video_guid") val videoGuid: String,
    @SerializedName("upload_id") val uploadId: String,
    @SerializedName("completed_parts") val completedParts: List<CompletedMediaPart>,
)

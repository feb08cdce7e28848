/*
 * Reads the etag value returned after one media part is uploaded.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName

class UploadMediaPartResponse(
    @SerializedName("etag")
    val eTag: String
)

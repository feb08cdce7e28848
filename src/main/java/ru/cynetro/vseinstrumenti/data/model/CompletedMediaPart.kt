/*
 * Pairs an uploaded part number with its etag, named part_number and etag in JSON.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

class CompletedMediaPart(
    @SerializedName("part_number")
    val partNumber: Int,
    @SerializedName("etag")
    val eTag: String
)

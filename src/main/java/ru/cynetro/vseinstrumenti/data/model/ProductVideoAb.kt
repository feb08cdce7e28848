/*
 * Holds video data with nullable fields read from JSON and converts it into a video ProductMedia.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductVideoAb(
    val id: String?,
    val preview: String?,
    val link: String?,
    @SerializedName("is_youtube")
    val isYouTube: Boolean?
) : Parcelable {
    fun toProductMedia(): ProductMedia = ProductMedia(
        id = id.orEmpty(),
        type = MediaType.VIDEO,
        link = link,
        image = preview?.let {
            val urls = hashMapOf<String, String>()
            urls[ImageSize.LARGE.urlKey] = it
            Image(id = null, urls = urls)
        },
        isCustom = false
    )
}

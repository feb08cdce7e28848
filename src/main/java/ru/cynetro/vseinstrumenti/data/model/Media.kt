/*
 * Holds one media item: a link, a map of image URLs keyed by size, and a raw type string, from
 * which a MediaType and a best-fit URL per size are derived on each call. Parcel support writes
 * and reads the fields in one fixed order, so the Parcel constructor and writeToParcel must change
 * together. toProductMedia converts the item into a ProductMedia, and the companion builds random
 * stubs.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Locale
import java.util.UUID

data class Media(
    val link: String?,
    val urls: HashMap<String, String>?,
    @SerializedName("media_type") private val mediaTypeString: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // presence flag, then size and entries
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt().let { size ->
                HashMap<String, String>(size).also { result ->
                    for (i in 0 until size) {
                        // Entries are typed as non-null Strings, so a parcel written by
                        // writeToParcel never yields null here; a null key or value from any other
                        // writer throws.
                        result[parcel.readString()!!] = parcel.readString()!!
                    }
                }
            }
        },
        parcel.readString()
    )

    /**
     * Parsed on every read, not cached: null or blank gives UNKNOWN, otherwise the upper-cased
     * string must match a constant name, e.g. "video" becomes VIDEO while "gif" makes valueOf
     * throw and also gives UNKNOWN.
     */
    val mediaType: MediaType
        get() =
            mediaTypeString?.let { mediaTypeString ->
                if (mediaTypeString.isBlank()) MediaType.UNKNOWN
                else
                    try {
                        MediaType.valueOf(mediaTypeString.uppercase(Locale.ROOT))
                    } catch (ex: Exception) {
                        MediaType.UNKNOWN
                    }
            } ?: MediaType.UNKNOWN

    fun getSmallUrl(): String? = getSpecificImageSize(ImageSize.SMALL)

    fun getMediumUrl(): String? = getSpecificImageSize(ImageSize.MEDIUM)

    fun getLargeUrl(): String? = getSpecificImageSize(ImageSize.LARGE)

    /**
     * Returns the exact entry when its key is present, else a neighbouring size, else any stored
     * URL; null only when urls is null or empty. Example: SMALL with no SMALL entry takes MEDIUM,
     * then LARGE.
     */
    private fun getSpecificImageSize(imageSize: ImageSize): String? =
        urls?.let { urlsMap ->
            if (urlsMap.containsKey(imageSize.urlKey)) {
                urlsMap[imageSize.urlKey]
            } else {
                val small = urlsMap[ImageSize.SMALL.toString()]
                val medium = urlsMap[ImageSize.MEDIUM.toString()]
                val large = urlsMap[ImageSize.LARGE.toString()]
                when (imageSize) {
                    ImageSize.SMALL -> {
                        medium ?: large
                    }
                    ImageSize.MEDIUM -> {
                        large ?: small
                    }
                    ImageSize.LARGE -> {
                        medium ?: small
                    }
                }
            } ?: urlsMap.values.firstOrNull()
        }

    /**
     * Each call makes new random ids for the ProductMedia and its Image, so two conversions of one
     * Media never share ids.
     */
    fun toProductMedia(): ProductMedia =
        ProductMedia(
            UUID.randomUUID().toString(),
            mediaType.let {
                when (it) {
                    // Plain videos become VIDEO_FOR_PLAYER; every other type, UNKNOWN included,
                    // passes through.
                    MediaType.VIDEO -> MediaType.VIDEO_FOR_PLAYER
                    else -> it
                }
            },
            link,
            Image(UUID.randomUUID().toString(), urls),
            true,
        )

    /**
     * Compares the raw type string rather than mediaType, so "video" and "VIDEO" differ although
     * both map to VIDEO.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (other is Media) {
            link == other.link &&
                urls == other.urls &&
                mediaTypeString == other.mediaTypeString
        } else false
    }

    override fun hashCode(): Int {
        var result = link?.hashCode() ?: 0
        result = 31 * result + (urls?.hashCode() ?: 0)
        result = 31 * result + (mediaTypeString?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Media(link=$link, urls=$urls, mediaTypeString=$mediaTypeString)"
    }

    /**
     * Order must mirror the Parcel constructor: link, map flag (0 for null, 1 then size and
     * key/value pairs), then the raw type string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
        if (urls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(urls.size)
            for ((key, value) in urls) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        parcel.writeString(mediaTypeString)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        fun createImageStub(): Media {
            return Media(
                null,
                hashMapOf<String, String>().also {
                    it[ImageSize.LARGE.toString()] = url
                },
                MediaType.IMAGE.type
            )
        }

        fun createMockedItems(): ArrayList<Media> {
            // Between one and ten items, each a video or an image with even odds.
            val count = (1..10).random()
            return ArrayList<Media>(count).apply {
                val list = this
                repeat(count) {
                    val isVideo = (0..1).random() == 0
                    if (isVideo) {
                        list.add(createVideoStub())
                    } else {
                        list.add(createImageStub())
                    }
                }
            }
        }

        fun createVideoStub(): Media {
            return Media(
                "https://storage.googleapis.com/media.webmproject.org/devsite/vp9/output/vod/tos-320x240.webm",
                hashMapOf<String, String>().also {
                    it[ImageSize.LARGE.toString()] = url
                },
                MediaType.VIDEO.type
            )
        }

        /**
         * A getter, so every access picks again at random and stubs made together can get
         * different URLs.
         */
        private val url
            get() =
                when ((0..1).random()) {
                    0 ->
                        "https://cdn.shop.example/images/goods/stroitelnyj-instrument/shurupoverty/1596056/1200x800/164062219.jpg"
                    else -> "null"
                }

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<Media> {
                override fun createFromParcel(parcel: Parcel) = Media(parcel)

                override fun newArray(size: Int) = arrayOfNulls<Media>(size)
            }
    }
}

/*
 * Represents an image as an optional id and a map from size keys to urls, and picks a url for a
 * requested size with fallbacks. It converts to and from an Android Parcel, becomes a ProductMedia
 * entry, and supplies a DiffUtil callback for list adapters. Factory helpers build images holding
 * a single large url.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil

data class Image(
    val id: String?,
    val urls: HashMap<String, String>?
) : Parcelable {
    /**
     * The map is read as a presence flag, then a count, then alternating key and value strings,
     * matching writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let {
            var map: HashMap<String, String>? = null
            if (it != 0) {
                map = hashMapOf()
                for (i in 0 until parcel.readInt()) {
                    map[parcel.readString()!!] = parcel.readString()!!
                }
            }
            map
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (urls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(urls.size)
            urls.entries.forEach { entry ->
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Falls back to the other sizes, then to any available url
    val largeUrl: String?
        get() {
            // With no large entry, medium is tried before small, then any value; for example, urls
            // with only small and medium keys return the medium url. Null urls yield null.
            val prefer = ImageSize.LARGE
            return if (urls != null && urls.containsKey(prefer.urlKey)) {
                urls[prefer.urlKey]
            } else {
                val small = urls?.get(ImageSize.SMALL.toString())
                val medium = urls?.get(ImageSize.MEDIUM.toString())
                medium ?: small ?: urls?.values?.firstOrNull()
            }
        }

    /**
     * Without a medium entry, large is preferred over small, then any value from the map, whose
     * iteration order HashMap does not define.
     */
    val mediumUrl: String?
        get() {
            val prefer = ImageSize.MEDIUM
            return if (urls != null && urls.containsKey(prefer.urlKey)) {
                urls[prefer.urlKey]
            } else {
                val small = urls?.get(ImageSize.SMALL.toString())
                val large = urls?.get(ImageSize.LARGE.toString())
                large ?: small ?: urls?.values?.firstOrNull()
            }
        }

    /**
     * Without a small entry, medium is tried before large, then any value.
     */
    val smallUrl: String?
        get() {
            val prefer = ImageSize.SMALL
            return if (urls != null && urls.containsKey(prefer.urlKey)) {
                urls[prefer.urlKey]
            } else {
                val medium = urls?.get(ImageSize.MEDIUM.toString())
                val large = urls?.get(ImageSize.LARGE.toString())
                medium ?: large ?: urls?.values?.firstOrNull()
            }
        }

    /**
     * A null id becomes an empty string; the image itself is carried as the media's content, with
     * no link or uri.
     */
    fun toProductMedia(isCustom: Boolean) = ProductMedia(
        id = id.orEmpty(),
        type = MediaType.IMAGE,
        link = null,
        image = this,
        isCustom = isCustom,
        uri = null
    )

    companion object {

        // Items match by id alone, while contents compare with data class equality over both id
        // and urls.
        val diffCallback = object : DiffUtil.ItemCallback<Image>() {
            override fun areItemsTheSame(oldItem: Image, newItem: Image): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Image, newItem: Image): Boolean {
                return oldItem == newItem
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image = Image(parcel)

            override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
        }

        // The url goes under the large key with an empty id, so every size getter falls back to
        // it.
        fun createSingle(url: String): Image {
            val urlsMap = hashMapOf<String, String>()
            urlsMap[ImageSize.LARGE.toString()] = url
            return Image("", urlsMap)
        }

        // Builds a placeholder image holding one fixed url under the large key.
        fun createStub(): Image {
            val urlsMap = hashMapOf<String, String>()
            urlsMap[ImageSize.LARGE.toString()] =
                    "http://cattery.example/images/photos/298/perfect-cat-big-brother-2.jpg"
            return Image("", urlsMap)
        }
    }

}

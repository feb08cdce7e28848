/*
 * Carries the arguments for a product screen and converts them to and from a Bundle under fixed
 * string keys. toBundle writes each property under its own name. The companion fromBundle reads
 * the same keys back, requires productId to be present and non-null, and fills defaults for the
 * rest. Both sides must agree on the keys and on how referrer and searchResultOpenEvent are
 * stored, with Parcelable tried before Serializable. A key renamed in one method must be renamed
 * in the other.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.ui.search.SearchResultOpenEvent

data class ProductAbFragmentArgs(
    val productId: String,
    val recommendationBlockId: String? = null,
    val referrer: ScreenType = ScreenType.OTHER,
    val fromDetailed: String? = null,
    val fromDetailedElementId: String? = null,
    val searchResultOpenEvent: SearchResultOpenEvent?=null

) : NavArgs {
    /**
     * The casts below run only after an isAssignableFrom check confirms that the type implements
     * the interface; the annotation silences the compile-time warning about them.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("productId", this.productId)
        result.putString("recommendationBlockId", this.recommendationBlockId)
        // referrer is stored as Parcelable if ScreenType implements it, otherwise as Serializable;
        // if it is neither, the key is not written and fromBundle falls back to ScreenType.OTHER.
        if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java)) {
            result.putParcelable("referrer", this.referrer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
            result.putSerializable("referrer", this.referrer as Serializable)
        }
        result.putString("fromDetailed", this.fromDetailed)
        result.putString("fromDetailedElementId", this.fromDetailedElementId)
        if (Parcelable::class.java.isAssignableFrom(SearchResultOpenEvent::class.java)) {
            result.putParcelable("searchResultOpenEvent",
                this.searchResultOpenEvent)
        } else if (Serializable::class.java.isAssignableFrom(SearchResultOpenEvent::class.java)) {
            result.putSerializable("searchResultOpenEvent", this.searchResultOpenEvent as Serializable?)
        }
        return result
    }

    @SuppressLint("SupportAnnotationUsage")
    @SuppressWarnings("unchecked")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductAbFragmentArgs {
            // Pointing the bundle at this class's own loader lets it unmarshal the app's custom
            // Parcelable and Serializable types read below.
            bundle.classLoader = ProductAbFragmentArgs::class.java.classLoader
            // productId is required: an absent key or a stored null both throw
            // IllegalArgumentException, so no args can be built without it.
            val __productId : String?
            if (bundle.containsKey("productId")) {
                __productId = bundle.getString("productId")
                if (__productId == null) {
                    throw IllegalArgumentException(
                        "Argument \"productId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
            }
            // For the optional strings, an absent key and a stored null both give null.
            val __recommendationBlockId : String? = if (bundle.containsKey("recommendationBlockId")) {
                bundle.getString("recommendationBlockId")
            } else {
                null
            }
            val __referrer : ScreenType?
            if (bundle.containsKey("referrer")) {
                // A type that is neither Parcelable nor Serializable throws
                // UnsupportedOperationException before any value is read.
                if (!Parcelable::class.java.isAssignableFrom(ScreenType::class.java) &&
                        !Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
                    throw UnsupportedOperationException(ScreenType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected, while an absent key falls back to
                // ScreenType.OTHER, the same as the constructor default.
                __referrer = bundle.get("referrer") as ScreenType?
                if (__referrer == null) {
                    throw IllegalArgumentException("Argument \"referrer\" is marked as non-null but was passed a null value.")
                }
            } else {
                __referrer = ScreenType.OTHER
            }
            val __fromDetailed : String? = if (bundle.containsKey("fromDetailed")) {
                bundle.getString("fromDetailed")
            } else {
                null
            }
            val __fromDetailedElementId : String? = if (bundle.containsKey("fromDetailedElementId")) {
                bundle.getString("fromDetailedElementId")
            } else {
                null
            }
            val __searchResultOpenEvent : SearchResultOpenEvent?
            if (bundle.containsKey("searchResultOpenEvent")) {
                if (!Parcelable::class.java.isAssignableFrom(SearchResultOpenEvent::class.java) &&
                        !Serializable::class.java.isAssignableFrom(SearchResultOpenEvent::class.java)) {
                    throw UnsupportedOperationException(SearchResultOpenEvent::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Unlike referrer, a stored null is accepted here because the property is
                // nullable.
                __searchResultOpenEvent = bundle.get("searchResultOpenEvent") as SearchResultOpenEvent?
            } else {
                __searchResultOpenEvent = null
            }
            return ProductAbFragmentArgs(__productId, __recommendationBlockId, __referrer,
                __fromDetailed, __fromDetailedElementId, __searchResultOpenEvent)
        }
    }
}

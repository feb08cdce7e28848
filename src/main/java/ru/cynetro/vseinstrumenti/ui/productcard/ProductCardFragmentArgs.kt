/*
 * Holds the navigation arguments for opening a product card and converts them to and from an
 * Android Bundle under fixed string keys. toBundle writes every field. fromBundle reads them back,
 * fills in defaults for absent keys and rejects a missing or null productId. referrer, typeListing
 * and searchResultOpenEvent are stored as Parcelable or Serializable, whichever their class
 * implements, checked at run time. equals, hashCode and toString cover all nine properties, so two
 * argument sets are equal only when every field matches.
 */
package ru.cynetro.vseinstrumenti.ui.productcard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.analytics.TypeListing
import ru.cynetro.vseinstrumenti.ui.search.SearchResultOpenEvent

/**
 * Only productId is required; every other property has a default, and fromBundle applies the same
 * defaults when a key is absent.
 */
class ProductCardFragmentArgs(
    val productId: String,
    val recommendationBlockId: String? = null,
    val manufacturerId: String? = null,
    val referrer: ScreenType = ScreenType.OTHER,
    val fromDetailed: String? = null,
    val fromDetailedElementId: String? = null,
    val typeListing: TypeListing = TypeListing.NONE,
    val needTrackGrid: Boolean = false,
    val searchResultOpenEvent: SearchResultOpenEvent? = null
) : NavArgs {

    /**
     * Builds a new Bundle on each call. Nullable strings are written even when null, so their keys
     * exist and read back as null, which matches their default.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("productId", this.productId)
        result.putString("recommendationBlockId", this.recommendationBlockId)
        result.putString("manufacturerId", this.manufacturerId)
        // Picks the storage form at run time from the interface ScreenType implements, preferring
        // Parcelable when both apply. If neither applies, no referrer entry is written, and
        // fromBundle would then fall back to ScreenType.OTHER.
        if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java)) {
            result.putParcelable("referrer", this.referrer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
            result.putSerializable("referrer", this.referrer as Serializable)
        }
        result.putString("fromDetailed", this.fromDetailed)
        result.putString("fromDetailedElementId", this.fromDetailedElementId)
        if (Parcelable::class.java.isAssignableFrom(TypeListing::class.java)) {
            result.putParcelable("typeListing", this.typeListing as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TypeListing::class.java)) {
            result.putSerializable("typeListing", this.typeListing as Serializable)
        }
        result.putBoolean("needTrackGrid", this.needTrackGrid)
        // The cast is to a nullable interface type, so a null event is stored as a null entry
        // under the key and fromBundle yields null for it.
        if (Parcelable::class.java.isAssignableFrom(SearchResultOpenEvent::class.java)) {
            result.putParcelable("searchResultOpenEvent", this.searchResultOpenEvent as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SearchResultOpenEvent::class.java)) {
            result.putSerializable("searchResultOpenEvent", this.searchResultOpenEvent as Serializable?)
        }
        return result
    }

    /**
     * Compares field by field in declaration order and returns false at the first mismatch. It
     * must stay in step with hashCode, which mixes the same nine properties.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductCardFragmentArgs) return false
        if (productId != other.productId) return false
        if (recommendationBlockId != other.recommendationBlockId) return false
        if (manufacturerId != other.manufacturerId) return false
        if (referrer != other.referrer) return false
        if (fromDetailed != other.fromDetailed) return false
        if (fromDetailedElementId != other.fromDetailedElementId) return false
        if (typeListing != other.typeListing) return false
        if (needTrackGrid != other.needTrackGrid) return false
        if (searchResultOpenEvent != other.searchResultOpenEvent) return false
        return true
    }

    /**
     * Combines each property with the usual multiply-by-31 scheme and counts a null nullable
     * property as 0. For example, with productId hash h and a null recommendationBlockId, the
     * second step gives 31 * h + 0.
     */
    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + (recommendationBlockId?.hashCode() ?: 0)
        result = 31 * result + (manufacturerId?.hashCode() ?: 0)
        result = 31 * result + referrer.hashCode()
        result = 31 * result + (fromDetailed?.hashCode() ?: 0)
        result = 31 * result + (fromDetailedElementId?.hashCode() ?: 0)
        result = 31 * result + typeListing.hashCode()
        result = 31 * result + needTrackGrid.hashCode()
        result = 31 * result + (searchResultOpenEvent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProductCardFragmentArgs" +
            "(productId=$productId" +
            ", recommendationBlockId=$recommendationBlockId" +
            ", manufacturerId=$manufacturerId" +
            ", referrer=$referrer" +
            ", fromDetailed=$fromDetailed" +
            ", fromDetailedElementId=$fromDetailedElementId" +
            ", typeListing=$typeListing" +
            ", needTrackGrid=$needTrackGrid" +
            ", searchResultOpenEvent=$searchResultOpenEvent" +
            ")"
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductCardFragmentArgs {
            // Sets the class loader before any read, so Parcelable or Serializable values in the
            // bundle can be rebuilt with this app's classes.
            bundle.setClassLoader(ProductCardFragmentArgs::class.java.classLoader)
            // productId has no default, so an absent key fails with IllegalArgumentException
            // before any other argument is read.
            if (!bundle.containsKey("productId")) {
                throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
            }
            val productId = bundle.getString("productId")
                ?: throw IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.")
            // Optional strings are guarded by containsKey, so an absent key and a stored null both
            // become null.
            val recommendationBlockId =
                if (bundle.containsKey("recommendationBlockId")) bundle.getString("recommendationBlockId") else null
            val manufacturerId =
                if (bundle.containsKey("manufacturerId")) bundle.getString("manufacturerId") else null
            val referrer: ScreenType
            // A present referrer key holding null throws, while an absent key falls back to
            // ScreenType.OTHER. typeListing below follows the same rule, with TypeListing.NONE as
            // its default.
            if (bundle.containsKey("referrer")) {
                // Repeats the type check from toBundle. If ScreenType implemented neither
                // interface, reading would throw UnsupportedOperationException instead of
                // attempting the cast.
                if (!Parcelable::class.java.isAssignableFrom(ScreenType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ScreenType::class.java)
                ) {
                    throw UnsupportedOperationException(
                        ScreenType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                referrer = bundle.get("referrer") as ScreenType?
                    ?: throw IllegalArgumentException("Argument \"referrer\" is marked as non-null but was passed a null value.")
            } else {
                referrer = ScreenType.OTHER
            }
            val fromDetailed =
                if (bundle.containsKey("fromDetailed")) bundle.getString("fromDetailed") else null
            val fromDetailedElementId =
                if (bundle.containsKey("fromDetailedElementId")) bundle.getString("fromDetailedElementId") else null
            val typeListing: TypeListing
            if (bundle.containsKey("typeListing")) {
                if (!Parcelable::class.java.isAssignableFrom(TypeListing::class.java) &&
                    !Serializable::class.java.isAssignableFrom(TypeListing::class.java)
                ) {
                    throw UnsupportedOperationException(
                        TypeListing::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                typeListing = bundle.get("typeListing") as TypeListing?
                    ?: throw IllegalArgumentException("Argument \"typeListing\" is marked as non-null but was passed a null value.")
            } else {
                typeListing = TypeListing.NONE
            }
            // getBoolean is called only when the key exists; an absent key means false.
            val needTrackGrid =
                if (bundle.containsKey("needTrackGrid")) bundle.getBoolean("needTrackGrid") else false
            // Unlike referrer and typeListing, a stored null is accepted here and stays null,
            // because the property is nullable.
            var searchResultOpenEvent: SearchResultOpenEvent? = null
            if (bundle.containsKey("searchResultOpenEvent")) {
                if (!Parcelable::class.java.isAssignableFrom(SearchResultOpenEvent::class.java) &&
                    !Serializable::class.java.isAssignableFrom(SearchResultOpenEvent::class.java)
                ) {
                    throw UnsupportedOperationException(
                        SearchResultOpenEvent::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                searchResultOpenEvent = bundle.get("searchResultOpenEvent") as SearchResultOpenEvent?
            }
            return ProductCardFragmentArgs(
                productId,
                recommendationBlockId,
                manufacturerId,
                referrer,
                fromDetailed,
                fromDetailedElementId,
                typeListing,
                needTrackGrid,
                searchResultOpenEvent
            )
        }
    }
}

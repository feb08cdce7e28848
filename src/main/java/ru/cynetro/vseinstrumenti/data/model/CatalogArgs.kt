/*
 * Defines the argument sets a catalog screen can be opened with, one subclass per kind of listing,
 * each tagging the base with its CatalogScreenType and carrying an optional filters string and
 * source ScreenType. Every subclass implements Parcelable by hand: writeToParcel writes its fields
 * in a fixed order, and the companion CREATOR reads them back in exactly that order, so the two
 * must always change together. ScreenType, FromDetailed and SearchResultOpenEvent values go
 * through the private helpers at the bottom of the file. Each helper writes an int presence flag
 * before the value, and the matching reader checks that flag before it reads anything further.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.ui.search.SearchResultOpenEvent

/**
 * Every subclass redeclares from, and all but Hits redeclare filters, as constructor properties.
 * Reads and writes through a CatalogArgs reference dispatch to those overriding accessors, so the
 * value passed up here only fills the base backing field. Because filters is a var, a screen can
 * replace it after construction, and the subclass then writes the new value to the parcel.
 */
sealed class CatalogArgs(val catalogScreenType: CatalogScreenType, open var filters: String?, open val from: ScreenType?) :
    Parcelable {
    /**
     * Arguments for a consumables listing tied to a product. productId is the only non-null string
     * and is the first value in the parcel.
     */
    data class Consumables(
        val productId: String,
        val categoryId: String? = null,
        val categoryName: String? = null,
        val title: String? = null,
        override var filters: String? = null,
        override val from: ScreenType?
    ) : CatalogArgs(CatalogScreenType.CONSUMABLES, filters, from) {

        /**
         * Slot order is productId, categoryId, categoryName, title, filters, then the screen-type
         * flag and name. createFromParcel reads the same six slots in this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(productId)
            writeString(categoryId)
            writeString(categoryName)
            writeString(title)
            writeString(filters)

            writeScreenType(parcel, from)
        }

        /**
         * Returning 0 declares that the parcel holds no special objects such as file descriptors.
         * Every subclass here returns 0.
         */
        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Consumables> {
                override fun createFromParcel(parcel: Parcel): Consumables {
                    // productId is written from a non-null String, so the !! only fails if the
                    // parcel was not produced by the writeToParcel above or is read from the wrong
                    // position.
                    return Consumables(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        readScreenType(parcel)
                    )
                }

                // Returns an array of the requested size with every slot null.
                override fun newArray(size: Int): Array<Consumables?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Hits passes filters = null and does not redeclare it, so it uses the base property. Its
     * parcel has no filters slot, so a Hits rebuilt from a parcel always has filters null, even if
     * a value was set before writing.
     */
    data class Hits(val categoryId: String?, val makeId: String?, override val from: ScreenType?) :
        CatalogArgs(catalogScreenType = CatalogScreenType.HITS, filters = null, from = from) {

        override fun describeContents(): Int = 0

        /**
         * Example: Hits("c1", null, null) writes the string c1, a null string and the int 0 for
         * the absent ScreenType. createFromParcel then reads two strings and the flag 0, giving
         * back Hits("c1", null, null).
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(categoryId)
            writeString(makeId)

            writeScreenType(parcel, from)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Hits> {
                override fun createFromParcel(parcel: Parcel): Hits {
                    return Hits(parcel.readString(), parcel.readString(), readScreenType(parcel))
                }

                override fun newArray(size: Int): Array<Hits?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Generic catalog listing in which every field is nullable, so createFromParcel needs no !!.
     * Tag also reports CatalogScreenType.COMMON, so code that must tell the two apart has to check
     * the subclass rather than catalogScreenType.
     */
    data class Standard(
        val categoryId: String?,
        val categoryName: String?,
        val categoryParentId: String? = null,
        val categoryParentName: String? = null,
        val manufacturerId: String? = null,
        override val from: ScreenType?,
        val fromDetailed: FromDetailed? = null,
        override var filters: String? = null,
        val searchResultOpenEvent: SearchResultOpenEvent? = null
    ) : CatalogArgs(catalogScreenType = CatalogScreenType.COMMON, filters, from) {

        override fun describeContents(): Int = 0

        /**
         * Order is five strings, the screen-type flag and name, the fromDetailed flag and name,
         * filters, and finally the search-event flag and body. Here filters comes after the two
         * enum-like values, which differs from most of the other subclasses.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(categoryId)
            writeString(categoryName)
            writeString(categoryParentId)
            writeString(categoryParentName)
            writeString(manufacturerId)

            writeScreenType(parcel, from)
            writeFromDetailed(parcel, fromDetailed)

            writeString(filters)
            // flags is forwarded so the nested event is written with the same options the caller
            // passed in.
            writeSearchResultOpenEvent(parcel, searchResultOpenEvent, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Standard> = object : Parcelable.Creator<Standard> {
                override fun createFromParcel(parcel: Parcel): Standard {
                    return Standard(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        readScreenType(parcel),
                        readFromDetailed(parcel),
                        parcel.readString(),
                        parcel.readSearchResultOpenEvent()
                    )
                }

                override fun newArray(size: Int): Array<Standard?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * saleId is required and comes first in the parcel. filters sits before the screen type, and
     * the search event is the last slot.
     */
    data class Sale constructor(
        val saleId: String,
        val categoryId: String?,
        val categoryName: String?,
        val categoryParentId: String? = null,
        val categoryParentName: String? = null,
        override var filters: String? = null,
        override val from: ScreenType?,
        val searchResultOpenEvent: SearchResultOpenEvent? = null
    ) : CatalogArgs(catalogScreenType = CatalogScreenType.SALE, filters, from) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            // The order must stay aligned with the eight reads in createFromParcel below.
            writeString(saleId)
            writeString(categoryId)
            writeString(categoryName)
            writeString(categoryParentId)
            writeString(categoryParentName)
            writeString(filters)
            writeScreenType(parcel, from)
            writeSearchResultOpenEvent(parcel, searchResultOpenEvent, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Sale> {
                override fun createFromParcel(parcel: Parcel): Sale {
                    return Sale(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        readScreenType(parcel),
                        parcel.readSearchResultOpenEvent()
                    )
                }

                override fun newArray(size: Int): Array<Sale?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The search event is the first constructor parameter, so it is both the first slot written
     * and the first read. A parcel of this type therefore starts with the event's presence flag.
     */
    data class ManufacturerFirstLevel(
        val searchResultOpenEvent: SearchResultOpenEvent? = null,
        val manufacturerId: String,
        val manufacturerName: String? = null,
        override var filters: String? = null,
        override val from: ScreenType?,
        val fromDetailed: FromDetailed? = null
    ) : CatalogArgs(catalogScreenType = CatalogScreenType.MANUFACTURER_LVL_1, filters, from) {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ManufacturerFirstLevel> {
                override fun createFromParcel(parcel: Parcel): ManufacturerFirstLevel {
                    // Slot order is the event flag and body, manufacturerId, manufacturerName,
                    // filters, screen type, then fromDetailed, mirroring writeToParcel below.
                    return ManufacturerFirstLevel(
                        parcel.readSearchResultOpenEvent(),
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        readScreenType(parcel),
                        readFromDetailed(parcel)
                    )
                }

                override fun newArray(size: Int): Array<ManufacturerFirstLevel?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeSearchResultOpenEvent(parcel, searchResultOpenEvent, flags)

            writeString(manufacturerId)
            writeString(manufacturerName)
            writeString(filters)

            writeScreenType(parcel, from)
            writeFromDetailed(parcel, fromDetailed)
        }

        override fun describeContents(): Int = 0
    }

    /**
     * isGroupCategory is a Boolean carried as an int (1 for true, 0 for false). It sits between
     * categoryName and filters in the parcel.
     */
    data class ManufacturerSecondLevel(
        val manufacturerId: String,
        val manufacturerName: String? = null,
        val categoryId: String?,
        val categoryName: String?,
        val isGroupCategory: Boolean = false,
        override var filters: String? = null,
        override val from: ScreenType?,
        val fromDetailed: FromDetailed? = null
    ) : CatalogArgs(catalogScreenType = CatalogScreenType.MANUFACTURER_LVL_2, filters, from) {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ManufacturerSecondLevel> {
                override fun createFromParcel(parcel: Parcel): ManufacturerSecondLevel {
                    return ManufacturerSecondLevel(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        readScreenType(parcel),
                        readFromDetailed(parcel)
                    )
                }

                override fun newArray(size: Int): Array<ManufacturerSecondLevel?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(manufacturerId)
            writeString(manufacturerName)
            writeString(categoryId)
            writeString(categoryName)
            writeInt(if (isGroupCategory) 1 else 0)
            writeString(filters)

            writeScreenType(parcel, from)
            writeFromDetailed(parcel, fromDetailed)
        }

        override fun describeContents(): Int = 0
    }

    /**
     * Every string is optional here. isNewMakeLevels travels as an int immediately after filters.
     */
    data class Tag(
        val tagPageId: String? = null,
        val tagPageName: String? = null,
        val categoryParentId: String? = null,
        val manufacturerId: String? = null,
        override var filters: String? = null,
        val isNewMakeLevels: Boolean = false,
        override val from: ScreenType?,
        val fromDetailed: FromDetailed? = null
    ) : CatalogArgs(catalogScreenType = CatalogScreenType.COMMON, filters, from) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(tagPageId)
            writeString(tagPageName)
            writeString(categoryParentId)
            writeString(manufacturerId)
            writeString(filters)
            writeInt(if (isNewMakeLevels) 1 else 0)

            writeScreenType(parcel, from)
            writeFromDetailed(parcel, fromDetailed)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Tag> {
                override fun createFromParcel(parcel: Parcel): Tag {
                    // The Boolean slot is read after the five strings, matching the writeInt that
                    // follows writeString(filters).
                    return Tag(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        readScreenType(parcel),
                        readFromDetailed(parcel)
                    )
                }

                override fun newArray(size: Int): Array<Tag?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * holidayId and holidayTitle are both non-null, so createFromParcel applies !! to the first
     * two strings.
     */
    data class Holiday(
        val holidayId: String,
        val holidayTitle: String,
        override var filters: String? = null,
        override val from: ScreenType?
    ) : CatalogArgs(catalogScreenType = CatalogScreenType.HOLIDAY, filters, from) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(holidayId)
            writeString(holidayTitle)
            writeString(filters)

            writeScreenType(parcel, from)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Holiday> {
                override fun createFromParcel(parcel: Parcel): Holiday {
                    return Holiday(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        readScreenType(parcel)
                    )
                }

                override fun newArray(size: Int): Array<Holiday?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Only recommendationBlockId is non-null, and it is the first string in the parcel.
     */
    data class Recommendations(
        val recommendationBlockId: String,
        val recommendationAdditionalId: String? = null,
        val recommendationTitle: String? = null,
        override var filters: String? = null,
        override val from: ScreenType?
    ) : CatalogArgs(catalogScreenType = CatalogScreenType.RECOMMENDATIONS, filters, from) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(recommendationBlockId)
            writeString(recommendationAdditionalId)
            writeString(recommendationTitle)
            writeString(filters)

            writeScreenType(parcel, from)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Recommendations> {
                override fun createFromParcel(parcel: Parcel): Recommendations {
                    return Recommendations(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        readScreenType(parcel)
                    )
                }

                override fun newArray(size: Int): Array<Recommendations?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * This is a plain class rather than a data class, so equals, hashCode and toString are the
     * ones inherited from Any, and two instances with equal fields are not equal. Its parcel holds
     * only filters and the screen type.
     */
    class ViewingProducts(
        override var filters: String? = null,
        override val from: ScreenType?
    ) : CatalogArgs(catalogScreenType = CatalogScreenType.VIEWING_PRODUCTS, filters, from) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(filters)

            writeScreenType(parcel, from)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ViewingProducts> {
                override fun createFromParcel(parcel: Parcel): ViewingProducts {
                    return ViewingProducts(
                        parcel.readString(),
                        readScreenType(parcel)
                    )
                }

                override fun newArray(size: Int): Array<ViewingProducts?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}

/**
 * Writes 0 for null, or 1 followed by the value's name. The receiver is unused, and writes go to
 * the parcel argument, which callers inside with(parcel) pass as that same object. Example: a
 * present ScreenType writes the int 1 and then its name string, while null writes only the int 0,
 * so a reader must check the flag before reading a string.
 */
private fun Parcel.writeScreenType(parcel: Parcel, screenType: ScreenType?) {
    if (screenType == null) {
        parcel.writeInt(0)
    } else {
        parcel.writeInt(1)
        parcel.writeString(screenType.name)
    }
}

/**
 * Uses the same flag scheme, but a present event serialises itself with its own writeToParcel and
 * the caller's flags. The slots after the flag therefore have a layout defined by
 * SearchResultOpenEvent, not by this file.
 */
private fun Parcel.writeSearchResultOpenEvent(parcel: Parcel, searchResultOpenEvent: SearchResultOpenEvent?, flags: Int) {
    if (searchResultOpenEvent == null) {
        parcel.writeInt(0)
    } else {
        parcel.writeInt(1)
        searchResultOpenEvent.writeToParcel(parcel, flags)
    }
}

/**
 * Same layout as writeScreenType: the int 0 for null, or 1 followed by the name.
 */
private fun Parcel.writeFromDetailed(parcel: Parcel, fromDetailed: FromDetailed?) {
    if (fromDetailed == null) {
        parcel.writeInt(0)
    } else {
        parcel.writeInt(1)
        parcel.writeString(fromDetailed.name)
    }
}

/**
 * Reads the flag written by writeScreenType. On any non-zero flag it reads the name and resolves
 * it with ScreenType.valueOf, so the stored name must match a ScreenType constant exactly.
 */
private fun readScreenType(parcel: Parcel): ScreenType? =
    if (parcel.readInt() == 0) null else ScreenType.valueOf(parcel.readString()!!)

/**
 * On a non-zero flag this hands the parcel to SearchResultOpenEvent.CREATOR. That creator must
 * consume exactly the slots the event's writeToParcel wrote, or every later read in the calling
 * createFromParcel starts at the wrong position.
 */
private fun Parcel.readSearchResultOpenEvent(): SearchResultOpenEvent? =
    if (readInt() == 0) null else SearchResultOpenEvent.CREATOR.createFromParcel(this)

/**
 * Mirror of writeFromDetailed. The !! relies on a name string always following a non-zero flag.
 */
private fun readFromDetailed(parcel: Parcel): FromDetailed? =
    if (parcel.readInt() == 0) null else FromDetailed.valueOf(parcel.readString()!!)

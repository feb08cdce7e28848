/*
 * Describes the opening of a search result, holding the query and search type plus optional
 * details such as total found and category or maker ids, and can be passed between components as a
 * Parcelable. writeToParcel and createFromParcel must handle the ten fields in the same order.
 * Nullable enums and the Int are each preceded by a 0/1 presence flag. equals, hashCode and
 * toString cover every field, which gives instances value semantics like a data class.
 */
package ru.cynetro.vseinstrumenti.ui.search

import android.os.Parcel
import android.os.Parcelable
import ru.cynetro.vseinstrumenti.data.analytics.SearchType
import ru.cynetro.vseinstrumenti.data.analytics.SearchTypeListing
import ru.cynetro.vseinstrumenti.data.analytics.TypeSearch

class SearchResultOpenEvent(
    val searchQuery: String,
    val selectedItem: String? = null,
    val type: SearchType,
    val redirectAdditionalId: String? = null,
    val typeSearch: TypeSearch? = null,
    val typeListing: SearchTypeListing? = null,
    val totalFound: Int? = null,
    val guidCategory: String? = null,
    val guidMaker: String? = null,
    val sendTotal: Boolean = true
) : Parcelable {

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(searchQuery)
        dest.writeString(selectedItem)
        // Enums travel as their names, so the reader's valueOf throws IllegalArgumentException if
        // a name is not a constant of that enum.
        dest.writeString(type.name)
        dest.writeString(redirectAdditionalId)
        // A flag of 0 means null and nothing follows; 1 means the name follows. This keeps null
        // apart without writing a placeholder string.
        if (typeSearch == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(typeSearch.name)
        }
        if (typeListing == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(typeListing.name)
        }
        // An Int cannot use writeString's null handling, so it gets the same flag: null writes
        // just 0, while 42 writes 1 and then 42.
        if (totalFound == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(totalFound)
        }
        dest.writeString(guidCategory)
        dest.writeString(guidMaker)
        // The Boolean is stored as 1 or 0 and read back as true for any nonzero value.
        dest.writeInt(if (sendTotal) 1 else 0)
    }

    class SearchResultOpenEventCreator : Parcelable.Creator<SearchResultOpenEvent> {
        override fun createFromParcel(parcel: Parcel): SearchResultOpenEvent {
            // Arguments are positional and mirror the write order. Reading each flag before its
            // value keeps the parcel cursor aligned, since a null field takes up only one int.
            // searchQuery and the type name are always written non-null, so their !! reads hold.
            return SearchResultOpenEvent(
                parcel.readString()!!,
                parcel.readString(),
                SearchType.valueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0) null else TypeSearch.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else SearchTypeListing.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        /**
         * Lets Android allocate typed arrays when unparceling lists of events.
         */
        override fun newArray(size: Int): Array<SearchResultOpenEvent?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchResultOpenEvent) return false
        if (searchQuery != other.searchQuery) return false
        if (selectedItem != other.selectedItem) return false
        if (type != other.type) return false
        if (redirectAdditionalId != other.redirectAdditionalId) return false
        if (typeSearch != other.typeSearch) return false
        if (typeListing != other.typeListing) return false
        if (totalFound != other.totalFound) return false
        if (guidCategory != other.guidCategory) return false
        if (guidMaker != other.guidMaker) return false
        if (sendTotal != other.sendTotal) return false
        return true
    }

    /**
     * Combines field hashes with the usual 31 multiplier, with null fields contributing 0, so
     * equal events hash equal.
     */
    override fun hashCode(): Int {
        var result = searchQuery.hashCode()
        result = 31 * result + (selectedItem?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (redirectAdditionalId?.hashCode() ?: 0)
        result = 31 * result + (typeSearch?.hashCode() ?: 0)
        result = 31 * result + (typeListing?.hashCode() ?: 0)
        result = 31 * result + (totalFound?.hashCode() ?: 0)
        result = 31 * result + (guidCategory?.hashCode() ?: 0)
        result = 31 * result + (guidMaker?.hashCode() ?: 0)
        result = 31 * result + sendTotal.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchResultOpenEvent(searchQuery=$searchQuery, selectedItem=$selectedItem, type=$type, redirectAdditionalId=$redirectAdditionalId, typeSearch=$typeSearch, typeListing=$typeListing, totalFound=$totalFound, guidCategory=$guidCategory, guidMaker=$guidMaker, sendTotal=$sendTotal)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResultOpenEvent> = SearchResultOpenEventCreator()
    }
}

/*
 * Models the catalogue's product filters as a sealed Filter hierarchy. Gson fills the variants
 * from snake_case JSON keys, they travel between Android components as Parcelables, and
 * parseDeeplinkFilters rebuilds some of them from a compact text string. Every variant reports its
 * kind through getDataTypeString and its id through getFilterId, which maps a null id to an empty
 * string. Each variant's writeToParcel and its CREATOR.createFromParcel must handle fields in
 * exactly the same order. A leading 0/1 int marks whether each nullable non-string field is
 * present.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

sealed class Filter {

    /**
     * Each variant returns its dataType field unchanged, so the value is whatever the JSON, parcel
     * or deeplink supplied, not necessarily one of the constants below.
     */
    abstract fun getDataTypeString(): String

    /**
     * Each variant returns its id with null mapped to an empty string, so two filters whose ids
     * are both null report the same id.
     */
    abstract fun getFilterId(): String

    /** The form the Kotlin callers read (`filter.filterId`). */
    val filterId: String
        /**
         * Without its own JVM name this getter would compile to getFilterId(), clashing with the
         * abstract method above. filterIdOf keeps both on the JVM, while Kotlin callers still read
         * a plain property.
         */
        @JvmName("filterIdOf") get() = getFilterId()

    companion object {

        // These are data_type values. parseDeeplinkFilters matches the first '-'-separated part of
        // each entry against the bool, range, collection and collection_option values only, and
        // ignores the rest.
        const val BOOL_FILTER_TYPE = "bool"
        const val RANGE_FILTER_TYPE = "range"
        const val COLLECTION_FILTER_TYPE = "collection"
        const val COLLECTION_OPTION_FILTER_TYPE = "collection_option"
        const val COLLECTION_OPTION_NESTED_FILTER_TYPE = "collection_option_nested"
        const val COLLECTION_ITEM_FILTER_TYPE = "collection_item"
        const val COLLECTION_COLOR_PICKER_FILTER_TYPE = "collection_color_picker"
        const val COLLECTION_COLOR_ITEM_FILTER_TYPE = "collection_color_item"

        const val SALE_ID = "sale"

        // Parses comma-separated entries shaped type-name-values, with '-' between parts. Null or
        // empty input gives null. Non-empty input in which no entry parses gives an empty list,
        // which is distinct from null.
        fun parseDeeplinkFilters(filtersString: String?): List<Filter>? {
            return if (!filtersString.isNullOrEmpty()) {
                val result = arrayListOf<Filter>()
                // Entries are split on ',' and '-' with no escaping, so no name or value can
                // contain either character. For example, 'range-price--5_10' splits into
                // ["range","price","","5_10"]; the empty third part fails to parse and that entry
                // is dropped.
                filtersString.split(',').forEach { filter ->
                    val filterValues = filter.split('-')
                    // Index errors from a short entry and number errors from a bad range land in
                    // the catch below. Only that entry is lost, and the remaining entries are
                    // still parsed.
                    try {
                        val filterDataType = filterValues[0]
                        // A one-part entry such as 'bool' fails here with an index error and is
                        // skipped. Parts after the third are never read.
                        val filterName = filterValues[1]
                        // There is no else branch, so a type not handled below adds nothing and
                        // raises no error.
                        when (filterDataType) {
                            // 'collection-brand-a_b' yields a FilterItemCollection with id 'brand'
                            // and two checked items named 'a' and 'b'. 'collection-brand-' still
                            // yields one checked item with an empty name, because splitting an
                            // empty string on '_' returns one empty part.
                            COLLECTION_FILTER_TYPE -> {
                                val filterItems = arrayListOf<FilterItemCollectionItem>().apply {
                                    filterValues[2].split('_').forEach { checkedName ->
                                        add(
                                            FilterItemCollectionItem(
                                                name = checkedName,
                                                dataType = COLLECTION_ITEM_FILTER_TYPE,
                                                isChecked = true
                                            )
                                        )
                                    }
                                }
                                result.add(
                                    FilterItemCollection(
                                        id = filterName,
                                        dataType = filterDataType,
                                        data = ArrayList(filterItems)
                                    )
                                )
                            }

                            // The type string contains '_' rather than '-', so the '-' split
                            // leaves it whole. The value is not split on '_':
                            // 'collection_option-sort-price_asc' yields one checked item named
                            // 'price_asc'. The result is a FilterItemCollection whose dataType is
                            // 'collection_option'.
                            COLLECTION_OPTION_FILTER_TYPE -> {
                                val filterItems = arrayListOf<FilterItemCollectionItem>().apply {
                                    val filterValue = filterValues[2]
                                    this.add(
                                        FilterItemCollectionItem(
                                            name = filterValue,
                                            dataType = COLLECTION_ITEM_FILTER_TYPE,
                                            isChecked = true
                                        )
                                    )
                                }
                                result.add(
                                    FilterItemCollection(
                                        id = filterName,
                                        dataType = filterDataType,
                                        data = filterItems
                                    )
                                )
                            }

                            // 'range-price-100_500' gives min 100.0 and max 500.0. Both bounds
                            // must be present and parse as doubles, or the entry is skipped. The
                            // order of the bounds is not checked, so '500_100' is kept as given.
                            RANGE_FILTER_TYPE -> {
                                val filterRange = filterValues[2].split('_')
                                val leftRange = filterRange[0].toDouble()
                                val rightRange = filterRange[1].toDouble()
                                result.add(
                                    FilterItemRange(
                                        id = filterName,
                                        dataType = filterDataType,
                                        value = FilterItemRangeValue(
                                            min = leftRange,
                                            max = rightRange
                                        )
                                    )
                                )
                            }

                            // Presence alone means checked: 'bool-sale' gives a FilterItemBoolean
                            // with id 'sale' and isChecked true, and any third part is ignored.
                            BOOL_FILTER_TYPE -> {
                                result.add(
                                    FilterItemBoolean(
                                        id = filterName,
                                        dataType = filterDataType,
                                        isChecked = true
                                    )
                                )
                            }
                        }
                    } catch (exception: Exception) {
                        // entries in an unexpected format are skipped
                    }
                }
                result
            } else {
                null
            }
        }
    }

    /**
     * Numeric range filter whose value holds the chosen min and max; the deeplink parser fills
     * only id, dataType and value. Parcel order is id, dataType, value, type, name, unit,
     * description, isBlocked, isNamed, scale, data.
     */
    data class FilterItemRange(
        val id: String?,
        @SerializedName("data_type")
        val dataType: String,
        val value: FilterItemRangeValue?,
        val type: String? = null,
        val name: String? = null,
        val unit: String? = null,
        val description: String? = null,
        @SerializedName("is_blocked")
        val isBlocked: Boolean? = null,
        @SerializedName("is_named")
        val isNamed: Boolean? = null,
        val scale: Float? = null,
        val data: FilterItemRangeData? = null
    ) : Filter(), Parcelable {

        override fun getDataTypeString(): String {
            return dataType
        }

        override fun getFilterId(): String {
            return id.orEmpty()
        }


        /**
         * Returns 0 because none of the parcel writes here involve file descriptors; the same
         * holds for every variant below.
         */
        override fun describeContents() = 0

        /**
         * Strings go through writeString, which accepts null by itself. Every other nullable field
         * is preceded by a 1 or 0 int so the reader knows whether a value follows.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(dataType)

            // value and data delegate to their own writeToParcel, so their bytes sit inline at
            // this point. The matching CREATOR must read them back at the same point.
            if (value == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                value.writeToParcel(dest, flags)
            }

            dest.writeString(type)
            dest.writeString(name)
            dest.writeString(unit)
            dest.writeString(description)

            // A present Boolean takes two ints, the flag 1 then 1 for true or 0 for false, so
            // false is written as 1, 0. Null takes a single 0.
            if (isBlocked == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (isBlocked) 1 else 0)
            }

            if (isNamed == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (isNamed) 1 else 0)
            }

            // A present scale is written as flag 1 followed by the float, so 2.5 becomes 1, 2.5.
            if (scale == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeFloat(scale)
            }

            if (data == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                data.writeToParcel(dest, flags)
            }
        }

        /**
         * Kotlin evaluates named arguments in the order they are written at the call site, so the
         * argument order below is the read order. Moving one argument shifts every later read and
         * corrupts the fields after it.
         */
        companion object CREATOR : Parcelable.Creator<FilterItemRange> {
            override fun createFromParcel(parcel: Parcel): FilterItemRange {
                // dataType is read with !!, which throws if the parcel holds a null string there;
                // writeToParcel writes the non-null property. For each flagged field, the second
                // readInt runs only when the flag was non-zero, consuming exactly what the writer
                // wrote.
                return FilterItemRange(
                    id = parcel.readString(),
                    dataType = parcel.readString()!!,
                    value = if (parcel.readInt() == 0) null else FilterItemRangeValue.CREATOR.createFromParcel(parcel),
                    type = parcel.readString(),
                    name = parcel.readString(),
                    unit = parcel.readString(),
                    description = parcel.readString(),
                    isBlocked = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isNamed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    scale = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    data = if (parcel.readInt() == 0) null else FilterItemRangeData.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }

            /**
             * Required by Parcelable.Creator for building typed arrays; every slot starts as null.
             * The other variants' newArray work the same way.
             */
            override fun newArray(size: Int): Array<FilterItemRange?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Single on/off filter. isChecked is a var, so the checked state can be changed in place.
     * Parcel order is id, dataType, isChecked, type, name, unit, description, isBlocked, total.
     */
    data class FilterItemBoolean(
        val id: String?,
        @SerializedName("data_type")
        val dataType: String,
        @SerializedName("is_checked")
        var isChecked: Boolean,
        val type: String? = null,
        val name: String? = null,
        val unit: String? = null,
        val description: String? = null,
        @SerializedName("is_blocked")
        val isBlocked: Boolean? = null,
        val total: Int? = null
    ) : Filter(), Parcelable {

        override fun getDataTypeString(): String {
            return dataType
        }

        override fun getFilterId(): String {
            return id.orEmpty()
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(dataType)
            // isChecked is non-null, so it takes one int with no presence flag.
            dest.writeInt(if (isChecked) 1 else 0)
            dest.writeString(type)
            dest.writeString(name)
            dest.writeString(unit)
            dest.writeString(description)

            if (isBlocked == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (isBlocked) 1 else 0)
            }


            // A present total is written as flag 1 followed by the count; null is a single 0.
            if (total == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(total)
            }
        }

        companion object CREATOR : Parcelable.Creator<FilterItemBoolean> {
            /**
             * Holds the same string as BOOL_FILTER_TYPE. Because CREATOR is this class's companion
             * object, the constant is reached as FilterItemBoolean.DEFAULT_DATA_TYPE.
             */
            const val DEFAULT_DATA_TYPE = "bool"

            /**
             * Reads in the writer's order. isChecked is any non-zero int, and total's value int is
             * read only after a non-zero flag.
             */
            override fun createFromParcel(parcel: Parcel): FilterItemBoolean {
                return FilterItemBoolean(
                    id = parcel.readString(),
                    dataType = parcel.readString()!!,
                    isChecked = parcel.readInt() != 0,
                    type = parcel.readString(),
                    name = parcel.readString(),
                    unit = parcel.readString(),
                    description = parcel.readString(),
                    isBlocked = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    total = if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<FilterItemBoolean?> {
                return arrayOfNulls(size)
            }
        }


    }

    /**
     * Multi-choice filter whose data lists the selectable items; data is a var, so the whole list
     * can be replaced. isOpened overrides the property declared by FilterCollection. The parcel
     * layout matches FilterItemCollectionOption field for field.
     */
    data class FilterItemCollection(
        val id: String?,
        @SerializedName("data_type")
        val dataType: String,
        var data: ArrayList<FilterItemCollectionItem>?,
        val type: String? = null,
        val name: String? = null,
        val unit: String? = null,
        val description: String? = null,
        @SerializedName("popular_title")
        val popularTitle: String? = null,
        @SerializedName("is_popular")
        val isPopular: Boolean? = null,
        @SerializedName("is_blocked")
        val isBlocked: Boolean? = null,
        @SerializedName("is_named")
        val isNamed: Boolean? = null,
        @SerializedName("is_opened")
        override var isOpened: Boolean? = null
    ) : FilterCollection(), Parcelable {

        override fun getDataTypeString(): String {
            return dataType
        }

        override fun getFilterId(): String {
            return id.orEmpty()
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(dataType)

            // data is a mutable property, so the compiler cannot smart-cast it after the null
            // check; hence the !! and ?. here. A present list is written as 1, then its size, then
            // each item inline, e.g. two items give 1, 2, item, item.
            if (data == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(data!!.size)
                data?.forEach { it.writeToParcel(dest, flags) }
            }
            dest.writeString(type)
            dest.writeString(name)
            dest.writeString(unit)
            dest.writeString(description)
            dest.writeString(popularTitle)
            if (isPopular == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (isPopular) 1 else 0)
            }
            if (isBlocked == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (isBlocked) 1 else 0)
            }
            if (isNamed == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (isNamed) 1 else 0)
            }
            // isOpened is Boolean?, and comparing it with true yields a plain Boolean to choose
            // the int.
            if (isOpened == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (isOpened == true) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<FilterItemCollection> {
            override fun createFromParcel(parcel: Parcel): FilterItemCollection {
                return FilterItemCollection(
                    id = parcel.readString(),
                    dataType = parcel.readString()!!,
                    data = if (parcel.readInt() != 0) {
                        // The size int is read only after a non-zero flag, then exactly that many
                        // items are read by the item CREATOR. An empty list, written as 1, 0,
                        // comes back as an empty ArrayList rather than null.
                        ArrayList<FilterItemCollectionItem>().apply {
                            repeat(parcel.readInt()) { this.add(FilterItemCollectionItem.CREATOR.createFromParcel(parcel)) }
                        }
                    } else {
                        null
                    },
                    type = parcel.readString(),
                    name = parcel.readString(),
                    unit = parcel.readString(),
                    description = parcel.readString(),
                    popularTitle = parcel.readString(),
                    isPopular = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isBlocked = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isNamed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isOpened = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<FilterItemCollection?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Has the same fields, Gson names and parcel layout as FilterItemCollection; only the Kotlin
     * type differs, so code can tell the two apart with an is check.
     */
    data class FilterItemCollectionOption(
        val id: String?,
        @SerializedName("data_type")
        val dataType: String,
        var data: ArrayList<FilterItemCollectionItem>?,
        val type: String? = null,
        val name: String? = null,
        val unit: String? = null,
        val description: String? = null,
        @SerializedName("popular_title")
        val popularTitle: String? = null,
        @SerializedName("is_popular")
        val isPopular: Boolean? = null,
        @SerializedName("is_blocked")
        val isBlocked: Boolean? = null,
        @SerializedName("is_named")
        val isNamed: Boolean? = null,
        @SerializedName("is_opened")
        override var isOpened: Boolean? = null
    ) : FilterCollection(), Parcelable {

        override fun getDataTypeString(): String {
            return dataType
        }

        override fun getFilterId(): String {
            return id.orEmpty()
        }

        override fun describeContents() = 0

        /**
         * Writes in the same order as FilterItemCollection.writeToParcel, but the two are separate
         * copies. A layout change in one does not carry over to the other.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(dataType)

            if (data == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(data!!.size)
                data?.forEach { it.writeToParcel(dest, flags) }
            }
            dest.writeString(type)
            dest.writeString(name)
            dest.writeString(unit)
            dest.writeString(description)
            dest.writeString(popularTitle)
            if (isPopular == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (isPopular) 1 else 0)
            }
            if (isBlocked == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (isBlocked) 1 else 0)
            }
            if (isNamed == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (isNamed) 1 else 0)
            }
            if (isOpened == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (isOpened == true) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<FilterItemCollectionOption> {
            override fun createFromParcel(parcel: Parcel): FilterItemCollectionOption {
                return FilterItemCollectionOption(
                    id = parcel.readString(),
                    dataType = parcel.readString()!!,
                    data = if (parcel.readInt() != 0) {
                        ArrayList<FilterItemCollectionItem>().apply {
                            repeat(parcel.readInt()) { this.add(FilterItemCollectionItem.CREATOR.createFromParcel(parcel)) }
                        }
                    } else {
                        null
                    },
                    type = parcel.readString(),
                    name = parcel.readString(),
                    unit = parcel.readString(),
                    description = parcel.readString(),
                    popularTitle = parcel.readString(),
                    isPopular = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isBlocked = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isNamed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isOpened = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<FilterItemCollectionOption?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Two-level option tree: data holds nested items, and each of those may hold its own data list
     * of nested items. isPopular and isBlocked are non-null here, and no parameter has a default,
     * so every constructor call must pass all fields.
     */
    data class FilterItemCollectionOptionNested(
        val id: String?,
        val type: String?,
        @SerializedName("data_type")
        val dataType: String,
        val name: String?,
        val description: String?,
        @SerializedName("popular_title")
        val popularTitle: String?,

        @SerializedName("is_popular")
        val isPopular: Boolean,
        @SerializedName("is_blocked")
        val isBlocked: Boolean,
        @SerializedName("is_opened")
        override var isOpened: Boolean?,
        var data: List<FilterItemCollectionItemNested>?
    ) : FilterCollection(), Parcelable {

        override fun getDataTypeString(): String {
            return dataType
        }

        override fun getFilterId(): String {
            return id.orEmpty()
        }

        /**
         * Visits exactly two levels, calling the block on each parent and then on that parent's
         * children; grandchildren are never reached. For data [A(a1, a2), B] the block sees A, a1,
         * a2, B. Nothing happens when data is null.
         */
        fun changeNestedOptions(changeItemBlock: (FilterItemCollectionItemNested) -> Unit) {
            this.data?.forEach { optionNested ->
                changeItemBlock(optionNested)
                optionNested.data?.forEach { optionNestedItem ->
                    changeItemBlock(optionNestedItem)
                }
            }
        }

        /**
         * Tests every top-level item before any child, so a matching parent wins over an earlier
         * parent's matching child. For [A(a1), B] with both a1 and B matching, B is returned.
         * Returns null when data is null or nothing matches.
         */
        fun findNestedOption(searchConditionBlock: (FilterItemCollectionItemNested) -> Boolean): FilterItemCollectionItemNested? {
            return this.data?.firstOrNull { searchConditionBlock(it) } ?: run {
                this.data?.forEach { optionNested ->
                    optionNested.data?.firstOrNull { optionNestedItem ->
                        searchConditionBlock(
                            optionNestedItem
                        )
                    }?.also {
                        // forEach is inline, so this return exits findNestedOption itself with the
                        // first matching child, not just the lambda.
                        return it
                    }
                }
                // Reached only when no top-level item and no child matched.
                null
            }
        }

        override fun describeContents() = 0

        /**
         * The order differs from the other collection variants: type comes before dataType, and
         * data is written last.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(type)
            dest.writeString(dataType)
            dest.writeString(name)
            dest.writeString(description)
            dest.writeString(popularTitle)
            // Both flags are non-null, so each takes one int with no presence flag; the reader
            // must not expect a flag here.
            dest.writeInt(if (isPopular) 1 else 0)
            dest.writeInt(if (isBlocked) 1 else 0)
            if (isOpened == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (isOpened == true) 1 else 0)
            }
            if (data == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(data!!.size)
                data?.forEach { it.writeToParcel(dest, flags) }
            }
        }

        companion object CREATOR : Parcelable.Creator<FilterItemCollectionOptionNested> {
            /**
             * Mirrors the writer: plain ints for isPopular and isBlocked, a flag before isOpened,
             * then the optional list as flag, size and items.
             */
            override fun createFromParcel(parcel: Parcel): FilterItemCollectionOptionNested {
                return FilterItemCollectionOptionNested(
                    id = parcel.readString(),
                    type = parcel.readString(),
                    dataType = parcel.readString()!!,
                    name = parcel.readString(),
                    description = parcel.readString(),
                    popularTitle = parcel.readString(),
                    isPopular = parcel.readInt() != 0,
                    isBlocked = parcel.readInt() != 0,
                    isOpened = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    data = if (parcel.readInt() != 0) {
                        ArrayList<FilterItemCollectionItemNested>().apply {
                            repeat(parcel.readInt()) { this.add(FilterItemCollectionItemNested.CREATOR.createFromParcel(parcel)) }
                        }
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int): Array<FilterItemCollectionOptionNested?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Single colour choice, with color kept as a raw string. isChecked is a var Boolean?, so
     * selection can change in place and may also be absent. The item's bytes are read inline when
     * it appears inside FilterCollectionColorPicker.data.
     */
    data class FilterItemColorPicker(
        val id: String?,
        val name: String?,
        @SerializedName("data_type")
        val dataType: String,
        val color: String?,
        @SerializedName("is_blocked")
        val isBlocked: Boolean?,
        @SerializedName("is_checked")
        var isChecked: Boolean?,
        @SerializedName("is_popular")
        val isPopular: Boolean?
    ) : Filter(), Parcelable {

        override fun getDataTypeString(): String {
            return dataType
        }

        override fun getFilterId(): String {
            return id.orEmpty()
        }

        override fun describeContents() = 0

        /**
         * Parcel order is id, name, dataType, color, then isBlocked, isChecked and isPopular, each
         * preceded by its presence flag.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(dataType)
            dest.writeString(color)
            if (isBlocked == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (isBlocked) 1 else 0)
            }
            // isChecked is a mutable property, so !! is needed after the null check because no
            // smart cast applies.
            if (this.isChecked == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (this.isChecked!!) 1 else 0)
            }
            if (isPopular == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (isPopular) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<FilterItemColorPicker> {
            override fun createFromParcel(parcel: Parcel): FilterItemColorPicker {
                return FilterItemColorPicker(
                    id = parcel.readString(),
                    name = parcel.readString(),
                    dataType = parcel.readString()!!,
                    color = parcel.readString(),
                    isBlocked = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isChecked = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isPopular = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<FilterItemColorPicker?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Groups colour choices. isNamed is the only parameter with a default, so popularTitle and the
     * other fields must always be passed explicitly. isOpened overrides the property declared by
     * FilterCollection.
     */
    data class FilterCollectionColorPicker(
        val id: String?,
        val name: String?,
        var data: List<FilterItemColorPicker>?,
        @SerializedName("data_type")
        val dataType: String,
        @SerializedName("is_opened")
        override var isOpened: Boolean?,
        @SerializedName("is_popular")
        val isPopular: Boolean?,
        @SerializedName("is_named")
        val isNamed: Boolean? = null,
        @SerializedName("popular_title")
        val popularTitle: String?
    ) : FilterCollection(), Parcelable {

        override fun getDataTypeString(): String {
            return dataType
        }

        override fun getFilterId(): String {
            return id.orEmpty()
        }

        override fun describeContents() = 0

        /**
         * This layout puts data before dataType and popularTitle last. The reader below follows
         * the same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            if (data == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(data!!.size)
                data?.forEach { it.writeToParcel(dest, flags) }
            }
            dest.writeString(dataType)
            if (isOpened == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (this.isOpened == true) 1 else 0)
            }
            if (isPopular == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (isPopular) 1 else 0)
            }
            if (isNamed == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (isNamed) 1 else 0)
            }
            dest.writeString(popularTitle)
        }

        companion object CREATOR : Parcelable.Creator<FilterCollectionColorPicker> {
            override fun createFromParcel(parcel: Parcel): FilterCollectionColorPicker {
                return FilterCollectionColorPicker(
                    id = parcel.readString(),
                    name = parcel.readString(),
                    data = if (parcel.readInt() != 0) {
                        ArrayList<FilterItemColorPicker>().apply {
                            // The companion is named CREATOR, so this call is the same as
                            // FilterItemColorPicker.CREATOR.createFromParcel. Each item consumes
                            // its own fields inline before the next item starts.
                            repeat(parcel.readInt()) { this.add(FilterItemColorPicker.createFromParcel(parcel)) }
                        }
                    } else {
                        null
                    },
                    dataType = parcel.readString()!!,
                    isOpened = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isPopular = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isNamed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    popularTitle = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<FilterCollectionColorPicker?> {
                return arrayOfNulls(size)
            }
        }
    }
}

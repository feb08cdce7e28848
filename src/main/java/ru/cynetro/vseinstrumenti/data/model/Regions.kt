/*
 * A Gson response holding the selectable regions, the nearest region's id and a separate
 * otherRegion entry.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class Regions(

    val items: List<Region>,

    @SerializedName("nearest_region_id")
    val nearestRegionId: String,

    @SerializedName("other_region")
    val otherRegion: Region,

)

/*
 * Response carrying a single region under the nearest_region key.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.Region

data class NearestRegionResponse(
    @SerializedName("nearest_region")
    val nearestRegion: Region
)

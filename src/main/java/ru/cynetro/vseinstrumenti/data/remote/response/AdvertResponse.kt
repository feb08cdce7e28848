/*
 * Wraps the advert info that Gson reads from the "advert_info" key of the reply.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.AdvertInfo

data class AdvertResponse(
    @SerializedName("advert_info")
    val advertInfo: AdvertInfo
)

/*
 * Gson wrapper that reads BFMSettings from the "bfm_settings" JSON field.
 */
package ru.cynetro.vseinstrumenti.data.remote

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.BFMSettings

data class BFMSettingsResponse(
    @SerializedName("bfm_settings")
    val bfmSettings: BFMSettings?
)

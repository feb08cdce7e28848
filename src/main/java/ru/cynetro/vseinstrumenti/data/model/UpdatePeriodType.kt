package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps each constant by its SerializedName, and period repeats that same string.
 */
enum class UpdatePeriodType(val period: String) {
    @SerializedName("every_time")
    EVERY_TIME("every_time"),
    @SerializedName("once")
    ONCE("once"),
    @SerializedName("none")
    NONE("none")
}

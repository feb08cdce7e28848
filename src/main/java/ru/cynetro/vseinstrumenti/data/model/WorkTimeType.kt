/*
 * Gson maps JSON workday and weekend to these constants through SerializedName, not through the
 * type field.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

/**
 *  Тип времени
 */
enum class WorkTimeType(val type: String) {
    @SerializedName("workday")
    WORKDAY("workday"),
    @SerializedName("weekend")
    WEEKEND("weekend ");
}

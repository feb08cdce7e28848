/*
 * Holds the repeat_sending_code_period value parsed from JSON.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class PhoneCheckInfo(
    @SerializedName("repeat_sending_code_period")
    val period: Int
)

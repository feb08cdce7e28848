package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

/** How a subscription setting is shown: a switch, or a choice among its options. */
enum class SettingType {
    @SerializedName("switch")
    BOOLEAN,

    @SerializedName("option")
    OPTION
}

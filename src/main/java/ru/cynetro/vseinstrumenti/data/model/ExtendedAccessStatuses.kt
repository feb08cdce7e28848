/*
 * Lists the extended access states, each paired with its lowercase wire string; Gson maps JSON
 * values to them through the SerializedName annotations.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

enum class ExtendedAccessStatuses(val status: String) {
    @SerializedName("configured")
    CONFIGURED("configured"),

    @SerializedName("not_configured")
    NOT_CONFIGURED("not_configured"),

    @SerializedName("restricted")
    RESTRICTED("restricted"),

    @SerializedName("unknown")
    UNKNOWN("unknown");
}

/*
 * Gson maps the JSON string "pages" to PAGES; UNKNOWN carries no JSON name.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

enum class InformationItemType(val type: String) {
    @SerializedName("pages")
    PAGES("pages"),
    UNKNOWN("unknown");
}

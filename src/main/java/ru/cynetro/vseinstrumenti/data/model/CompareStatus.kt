/*
 * Comparison states, each holding a lowercase string value.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

enum class CompareStatus(val status: String) {
    @SerializedName("none")
    NONE("none"),

    @SerializedName("checked")
    CHECKED("checked"),

    @SerializedName("unchecked")
    UNCHECKED("unchecked"),

    LOADING("loading")
}

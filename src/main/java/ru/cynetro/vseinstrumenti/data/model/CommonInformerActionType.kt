/*
 * Informer action types, with Gson mapping the JSON string to a constant by its serialized name.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

enum class CommonInformerActionType(val type: String) {
    @SerializedName("informer")
    INFORMER("informer")
}

/*
 * Gson maps the serialized names to these constants. The type property repeats the same string for
 * use in code.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

enum class PriceInformerActionType(val type: String){

    @SerializedName("informer")
    INFORMER("informer"),

    @SerializedName("auth")
    AUTH("auth"),
}

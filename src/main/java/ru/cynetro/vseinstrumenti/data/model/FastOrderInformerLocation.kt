/*
 * Gson matches each JSON string to a constant by @SerializedName, and type repeats that string.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

enum class FastOrderInformerLocation (val type:String){
    @SerializedName("price")
    PRICE("price"),
    @SerializedName("region")
    REGION("region")
}

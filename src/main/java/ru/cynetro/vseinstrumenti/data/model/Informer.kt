/*
 * Holds a notice's text, optional color, dialog text and actions, parcelled by @Parcelize, and
 * resolves its id to an InformerType.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Informer(
    val id: String,
    val text: String,
    @SerializedName("text_color")
    val color: String?,
    val actions: List<InformerActions>?,
    @SerializedName("dialog_text")
    val dialogText: String?
) : Parcelable {

    /**
     * Scans every InformerType for one whose type equals id, e.g. "price_informer" gives
     * PRICE_INFORMER; no match gives UNKNOWN.
     */
    fun getInformerType(): InformerType {
        for (informerType in InformerType.values()) {
            if (informerType.type == id) {
                return informerType
            }
        }
        return InformerType.UNKNOWN
    }
}

/*
 * Holds the action attached to a price informer: its type, title and text. Every field may be null
 * when absent from JSON.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceInformerAction(
    @SerializedName("action_type")
    val actionType: PriceInformerActionType?,
    val title: String?,
    val text: String?
) : Parcelable

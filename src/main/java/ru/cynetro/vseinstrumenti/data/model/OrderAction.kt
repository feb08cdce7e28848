/*
 * Parcelable order action holding an id, a title and a text.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderAction(
        val id: String,
        val title: String,
        val text: String
) : Parcelable {
        companion object {
                /**
                 * Fixed id string to compare against an action's id.
                 */
                const val ACTION_RESERVE_PROLONGATION = "reserve-prolongation"
        }
}

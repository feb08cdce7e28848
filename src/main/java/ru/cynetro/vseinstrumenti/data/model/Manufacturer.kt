/*
 * Holds one manufacturer, parcelable for passing between Android components, with a DiffUtil
 * callback that list adapters can use to diff lists.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import kotlinx.parcelize.Parcelize

@Parcelize
data class Manufacturer(
    val id: String,
    val type: String,
    val name: String,
    val image: String?
) : Parcelable {
    companion object {
        val diffUtilsCallback = object : DiffUtil.ItemCallback<Manufacturer>() {
            // Matching by id alone lets an edited entry update in place instead of being removed
            // and reinserted.
            override fun areItemsTheSame(oldItem: Manufacturer, newItem: Manufacturer) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Manufacturer, newItem: Manufacturer) =
                oldItem == newItem
        }
    }
}

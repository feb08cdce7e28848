/*
 * Models one favourite manufacturer entry and gives a DiffUtil callback for comparing such entries
 * in a RecyclerView list.
 */
package ru.cynetro.vseinstrumenti.data.model

import androidx.recyclerview.widget.DiffUtil

data class FavoriteMakeResponse(
    val id: String,
    val type: String,
    val make: Manufacturer
) {
    companion object {
        val diffUtilsCallback = object : DiffUtil.ItemCallback<FavoriteMakeResponse>() {
            override fun areContentsTheSame(
                oldItem: FavoriteMakeResponse,
                newItem: FavoriteMakeResponse
            ): Boolean = oldItem == newItem

            // Identity rests on id alone, so an entry whose make changes under the same id counts
            // as the same item with changed contents.
            override fun areItemsTheSame(
                oldItem: FavoriteMakeResponse,
                newItem: FavoriteMakeResponse
            ): Boolean = oldItem.id == newItem.id

        }
    }
}

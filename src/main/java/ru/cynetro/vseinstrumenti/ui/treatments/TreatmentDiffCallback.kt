/*
 * Tells the paging list that two Treatment rows are the same item when their ids match, and that a
 * row is unchanged whenever its status matches.
 */
package ru.cynetro.vseinstrumenti.ui.treatments

import androidx.recyclerview.widget.DiffUtil
import ru.cynetro.vseinstrumenti.data.model.Treatment

class TreatmentDiffCallback : DiffUtil.ItemCallback<Treatment>() {
    override fun areItemsTheSame(oldItem: Treatment, newItem: Treatment): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Treatment, newItem: Treatment): Boolean {
        return oldItem.status == newItem.status
    }
}

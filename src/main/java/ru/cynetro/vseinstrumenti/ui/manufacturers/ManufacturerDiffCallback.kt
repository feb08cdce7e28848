/*
 * Tells DiffUtil that two Manufacturer entries are the same item when their ids match, and
 * unchanged only when the whole objects are equal.
 */
package ru.cynetro.vseinstrumenti.ui.manufacturers

import androidx.recyclerview.widget.DiffUtil
import ru.cynetro.vseinstrumenti.data.model.Manufacturer

class ManufacturerDiffCallback : DiffUtil.ItemCallback<Manufacturer>() {
    override fun areItemsTheSame(oldItem: Manufacturer, newItem: Manufacturer): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Manufacturer, newItem: Manufacturer): Boolean =
        oldItem == newItem
}

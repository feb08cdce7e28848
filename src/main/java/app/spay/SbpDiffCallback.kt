/*
 * Matches SBP list items by id and compares their contents by id too, so DiffUtil never reports an
 * item with the same id as changed.
 */
package app.spay

import androidx.recyclerview.widget.DiffUtil

internal class SbpDiffCallback : DiffUtil.ItemCallback<SbpItem>() {
    override fun areItemsTheSame(oldItem: SbpItem, newItem: SbpItem) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: SbpItem, newItem: SbpItem) =
        oldItem.id == newItem.id
}

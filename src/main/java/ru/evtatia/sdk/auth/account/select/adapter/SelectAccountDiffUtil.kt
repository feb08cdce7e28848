/*
 * Treats two items as the same only when they are the identical instance, and compares their
 * contents with equals.
 */
package ru.evtatia.sdk.auth.account.select.adapter

import androidx.recyclerview.widget.DiffUtil

internal class SelectAccountDiffUtil : DiffUtil.ItemCallback<SelectAccountItem>() {

    override fun areItemsTheSame(oldItem: SelectAccountItem, newItem: SelectAccountItem) =
        oldItem === newItem

    override fun areContentsTheSame(oldItem: SelectAccountItem, newItem: SelectAccountItem) =
        oldItem == newItem
}

/*
 * Sealed base holder whose bind takes the item type the holder renders.
 */
package ru.evtatia.sdk.auth.account.select.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

internal sealed class SelectAccountViewHolder<T : SelectAccountItem>(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: T)
}

/*
 * View holder whose bind casts the item to MainItem, which fails on other types, and then draws
 * nothing.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new.adapters

import android.view.View
import ru.cynetro.vseinstrumenti.ui.base.BaseViewHolder

class ItemViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(item: Any?) {
        item as MainItem
        bindItem(item)
    }

    fun bindItem(item: MainItem) = Unit
}

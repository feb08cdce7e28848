/*
 * Holder for main-list rows that casts each bound item to MainItem and passes it to bindItem,
 * which leaves the view as it is.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.adapters

import android.view.View
import ru.cynetro.vseinstrumenti.ui.base.BaseViewHolder

class MainItemViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(item: Any) {
        bindItem(item as MainItem)
    }

    fun bindItem(item: MainItem) {
    }
}

/*
 * Binds a header row by setting the item's title as the headline text; the adapter attaches no
 * click listener to header rows.
 */
package ru.evtatia.sdk.auth.account.select.adapter

import ru.evtatia.sdk.gui.widget.headline.HeadlinePrimaryLargeView

internal class HeaderHolder(private val headlineView: HeadlinePrimaryLargeView) :
    SelectAccountViewHolder<HeaderItem>(headlineView) {

    override fun bind(item: HeaderItem) {
        headlineView.text = item.title
    }
}

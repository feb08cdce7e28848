/*
 * Drives the account selection list. getItemViewType maps each sealed item to an enum ordinal,
 * onCreateViewHolder builds a holder with a view created in code for that ordinal, and
 * onBindViewHolder fills the holder and attaches click handlers. The create row calls onCreate,
 * account rows pass their uid to onMigrate or onSelect, and headers get no handler. Submitted
 * lists are diffed with SelectAccountDiffUtil.
 */
package ru.evtatia.sdk.auth.account.select.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import ru.evtatia.sdk.auth.ui.compose.ItemImageRoundIconServicesView
import ru.evtatia.sdk.gui.widget.headline.HeadlinePrimaryLargeView
import ru.evtatia.sdk.gui.widgetV2.list.item_detail.ItemDetailView

internal class SelectAccountAdapter(
    private val onCreate: () -> Unit,
    private val onSelect: (String) -> Unit,
    private val onMigrate: (String) -> Unit
) : ListAdapter<SelectAccountItem, SelectAccountViewHolder<out SelectAccountItem>>(SelectAccountDiffUtil()) {

    override fun getItemViewType(position: Int): Int {
        // This when must cover every subclass of the sealed item type, so a new item type also
        // needs cases in onCreateViewHolder and onBindViewHolder.
        val viewType = when (getItem(position)) {
            is NewAccountItem -> SelectAccountItemType.NEW_ACCOUNT_ITEM
            is HeaderItem -> SelectAccountItemType.HEADER_ITEM
            is AccountItem -> SelectAccountItemType.ACCOUNT_ITEM
        }
        return viewType.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectAccountViewHolder<out SelectAccountItem> {
        val context = parent.context
        // viewType is the ordinal from getItemViewType, so indexing values() recovers the same
        // enum constant.
        val viewHolder = when (SelectAccountItemType.values()[viewType]) {
            SelectAccountItemType.NEW_ACCOUNT_ITEM -> NewAccountHolder(ItemDetailView(context))
            SelectAccountItemType.HEADER_ITEM -> HeaderHolder(HeadlinePrimaryLargeView(context))
            SelectAccountItemType.ACCOUNT_ITEM -> AccountHolder(ItemImageRoundIconServicesView(context))
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: SelectAccountViewHolder<out SelectAccountItem>, position: Int) =
        when (val item = getItem(position)) {
            is NewAccountItem -> {
                (holder as NewAccountHolder).bind(item)
                // The listener is set on every bind, replacing whatever a recycled holder last
                // had.
                holder.itemView.setOnClickListener { onCreate.invoke() }
            }

            is HeaderItem -> {
                (holder as HeaderHolder).bind(item)
            }

            is AccountItem -> {
                // The cast holds because the holder was created for this position's view type.
                val accountHolder = (holder as AccountHolder)
                accountHolder.bind(item)
                // Only an explicit true routes to onMigrate; false or null routes to onSelect.
                val clickListener = if (item.account.migrationRequired == true) {
                    View.OnClickListener { onMigrate.invoke(item.account.uid) }
                } else {
                    View.OnClickListener { onSelect.invoke(item.account.uid) }
                }
                accountHolder.itemView.setOnClickListener(clickListener)
            }
        }
}

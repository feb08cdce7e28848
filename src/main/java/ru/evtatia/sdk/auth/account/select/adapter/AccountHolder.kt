/*
 * Renders one account row: bind copies the account's title, logo URL and services into the
 * round-icon view. Implementing PaddingItemDecoration.Separated marks the row for separated
 * padding.
 */
package ru.evtatia.sdk.auth.account.select.adapter

import ru.evtatia.sdk.auth.utils.PaddingItemDecoration
import ru.evtatia.sdk.auth.ui.compose.ItemImageRoundIconServicesView

internal class AccountHolder(private val roundIconView: ItemImageRoundIconServicesView) :
    SelectAccountViewHolder<AccountItem>(roundIconView), PaddingItemDecoration.Separated {

    override fun bind(item: AccountItem) {
        with(roundIconView) {
            val account = item.account
            setTitle(account.title)
            // A null logo URL is passed on as an empty string.
            setLeftImageUrl(account.logoUrl.orEmpty())
            setServices(account.services)
        }
    }
}

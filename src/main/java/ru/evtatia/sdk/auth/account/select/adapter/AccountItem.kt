/*
 * List entry wrapping one Account, compared by data-class equality when diffing.
 */
package ru.evtatia.sdk.auth.account.select.adapter

import ru.evtatia.sdk.auth.model.Account

internal data class AccountItem(
    val account: Account
) : SelectAccountItem()

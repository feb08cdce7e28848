/*
 * Select-account list entry pairing an Account with a showServices flag.
 */
package ru.evtatia.sdk.auth.select.presentation

import ru.evtatia.sdk.auth.model.Account

internal data class AccountItem(
    val account: Account,
    val showServices: Boolean,
): SelectAccountItem()

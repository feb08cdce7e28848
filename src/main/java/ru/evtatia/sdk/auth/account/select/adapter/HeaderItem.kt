/*
 * List entry carrying the text shown in a header row.
 */
package ru.evtatia.sdk.auth.account.select.adapter

internal data class HeaderItem(
    val title: CharSequence
) : SelectAccountItem()

package ru.evtatia.sdk.auth.select.presentation

/** A row of the account list: an account ([AccountItem]) or the "create a new account" row ([NewAccountItem]). */
internal sealed class SelectAccountItem

/** The row that creates a new account instead of choosing one. */
internal data object NewAccountItem : SelectAccountItem()

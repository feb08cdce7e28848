/*
 * Closed set of list entries that the adapter's when expressions depend on.
 */
package ru.evtatia.sdk.auth.account.select.adapter

internal sealed class SelectAccountItem

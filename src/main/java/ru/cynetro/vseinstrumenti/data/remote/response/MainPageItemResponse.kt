/*
 * Wraps a single main page block sent under the item key.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

data class MainPageItemResponse(
    val item: MainPageItem
)

/*
 * Nullable button text and id from a chat message's data.
 */
package ru.cynetro.vseinstrumenti.data.webim

internal data class MessageButton(
    val text: String?,
    val id: String?
)

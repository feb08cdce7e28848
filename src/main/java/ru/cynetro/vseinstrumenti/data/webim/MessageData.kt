/*
 * Optional button and request parts of a chat message's data.
 */
package ru.cynetro.vseinstrumenti.data.webim

internal data class MessageData(
    val button: MessageButton?,
    val request: MessageRequest?
)

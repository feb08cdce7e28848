/*
 * Nullable message id held in a chat message's request part.
 */
package ru.cynetro.vseinstrumenti.data.webim

internal data class MessageRequest(
    val messageId: String?
)

/*
 * Holds the message and button keys of a push click; either may be null.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

data class MindboxPushClick(
    val messageUniqueKey: String?,
    val buttonUniqueKey: String?
)

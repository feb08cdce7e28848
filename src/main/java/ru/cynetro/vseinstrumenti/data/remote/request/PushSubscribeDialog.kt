/*
 * Holds a title and a message for a dialog, and either may be null.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

data class PushSubscribeDialog(
    val title: String?,
    val message: String?
)

/*
 * Holds the title and message text of a notification dialog.
 */
package ru.cynetro.vseinstrumenti.data.push

data class NotificationDialogData(val title: String, val message: String)

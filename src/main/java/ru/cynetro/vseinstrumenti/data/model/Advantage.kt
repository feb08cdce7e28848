/*
 * Holds an advantage text with an optional image and an optional Dialog.
 */
package ru.cynetro.vseinstrumenti.data.model

data class Advantage(
    val text: String,
    val image: String?,
    val dialog: Dialog?
)

/*
 * Holds the HTML body of a single information page as one string.
 */
package ru.cynetro.vseinstrumenti.data.model

data class InformationPage(
    val html: String
)

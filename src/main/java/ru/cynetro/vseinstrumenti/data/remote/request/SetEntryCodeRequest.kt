/*
 * Holds only a phone number, as a single-field request body.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

data class SetEntryCodeRequest(
    val phone: String
)

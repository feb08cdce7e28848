/*
 * Contact details where name and email are required and phone may be null.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

data class ContactRequest(
    val name: String,
    val phone: String?,
    val email: String,
)

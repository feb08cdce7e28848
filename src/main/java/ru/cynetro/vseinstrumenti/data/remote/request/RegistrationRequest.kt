/*
 * Wraps a UserRegistration with optional vendor and model strings that default to null.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

class RegistrationRequest(
    val user: UserRegistration,
    val vendor: String? = null,
    val model: String? = null
)

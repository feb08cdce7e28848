/*
 * Email-and-password credentials, with optional vendor and model that default to null.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

data class AuthRequest(
    val email: String,
    val password: String,
    val vendor: String? = null,
    val model: String? = null,
)

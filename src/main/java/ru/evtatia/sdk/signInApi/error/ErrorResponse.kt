/*
 * Generic serializable wrapper that holds a typed error payload under "error".
 */
package ru.evtatia.sdk.signInApi.error

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse<T>(
    val error: T
)

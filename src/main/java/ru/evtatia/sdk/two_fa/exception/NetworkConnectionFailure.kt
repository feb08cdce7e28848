package ru.evtatia.sdk.two_fa.exception

import kotlinx.parcelize.Parcelize

/**
 * Network connection failed
 *
 * @param error - error message
 */
@Parcelize
data class NetworkConnectionFailure(
    val error: String? = null
) : Failure()

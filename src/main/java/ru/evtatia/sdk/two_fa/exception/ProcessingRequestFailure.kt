package ru.evtatia.sdk.two_fa.exception

import kotlinx.parcelize.Parcelize

/**
 * Request processing fail
 *
 * @param error - error message
 * @param retryAfter - time after which it is recommended to repeat the request
 */
@Parcelize
data class ProcessingRequestFailure(
    val error: String? = null,
    val retryAfter: Int? = null
) : Failure()

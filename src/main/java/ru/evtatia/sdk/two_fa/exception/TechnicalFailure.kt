package ru.evtatia.sdk.two_fa.exception

import kotlinx.parcelize.Parcelize

/**
 * Technical failure
 *
 * @param error - error message
 */
@Parcelize
data class TechnicalFailure(
    val error: String? = null
) : Failure()

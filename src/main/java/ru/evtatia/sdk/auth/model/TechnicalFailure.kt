/*
 * Parcelable failure with an optional retryAfter value, null by default.
 */
package ru.evtatia.sdk.auth.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class TechnicalFailure(val retryAfter: Long? = null) : Failure()

/*
 * Parcelable singleton failure with no data, shared as one instance.
 */
package ru.evtatia.sdk.auth.model

import kotlinx.parcelize.Parcelize

@Parcelize
object UpdateRequireFailure : Failure()

/*
 * Adds toFailure, which wraps any ProcessError in a new FeatureFailure.
 */
@file:JvmName("ProcessErrorKt")

package ru.evtatia.sdk.auth.model

internal fun ProcessError.toFailure(): FeatureFailure {
    return FeatureFailure(this)
}

package ru.evtatia.sdk.two_fa.exception

import android.os.Parcelable

/** Why a call of the authenticator failed. */
abstract class Failure : Exception(), Parcelable

/** Turns an exception of a call into its [Failure]. */
interface ExceptionResolver {
    fun resolve(e: Throwable): Failure
}

val baseExceptionResolver: ExceptionResolver = BaseExceptionResolver()

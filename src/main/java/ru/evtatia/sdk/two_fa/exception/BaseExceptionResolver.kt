/*
 * Turns a thrown exception into a Failure that keeps its message: socket and unknown-host errors
 * become network failures, interrupted I/O becomes a processing failure, and anything else becomes
 * a technical failure.
 */
package ru.evtatia.sdk.two_fa.exception

import java.io.InterruptedIOException
import java.lang.reflect.UndeclaredThrowableException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class BaseExceptionResolver : ExceptionResolver {
    override fun resolve(e: Throwable): Failure {
        // SocketTimeoutException is a subclass of InterruptedIOException, so it must be matched
        // before that branch to count as a network failure; an UndeclaredThrowableException is
        // unwrapped and its cause resolved recursively.
        return when (e) {
            is SocketException,
            is SocketTimeoutException,
            is UnknownHostException -> NetworkConnectionFailure(error = e.message)

            is InterruptedIOException -> ProcessingRequestFailure(error = e.message)

            is UndeclaredThrowableException -> resolve(e.undeclaredThrowable)

            else -> TechnicalFailure(error = e.message)
        }
    }
}

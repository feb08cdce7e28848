package app.coroutines

import coroutine.ArtificialStackFrame
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

/**
 * Holds the class names used when recovering coroutine stack traces,
 * falling back to fixed names when they cannot be looked up.
 */
object StackTraceRecovery {
    private val artificialFrame = ArtificialStackFrame().stackTraceElement

    private val baseContinuationName: String

    private val stackTraceRecoveryName: String

    /**
     * If a class lookup throws, the fixed fallback names still initialise both fields before the
     * object is used.
     */
    init {
        baseContinuationName = try {
            BaseContinuationImpl::class.java.canonicalName
        } catch (e: Throwable) {
            "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
        }
        stackTraceRecoveryName = try {
            StackTraceRecovery::class.java.canonicalName
        } catch (e: Throwable) {
            "kotlinx.coroutines.internal.StackTraceRecoveryKt"
        }
    }

    /**
     * Returns the same throwable unchanged. No stack trace recovery is applied here.
     */
    @JvmStatic
    fun <E : Throwable> identity(e: E) = e
}

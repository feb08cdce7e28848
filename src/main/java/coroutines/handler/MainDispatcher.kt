@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines.handler

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.DefaultDelay

/**
 * Main dispatcher that forwards all work to the dispatcher kept in [holder].
 */
@OptIn(InternalCoroutinesApi::class)
internal class MainDispatcher(private val dispatcher: CoroutineDispatcher) : MainCoroutineDispatcher(), Delay {
    /**
     * The label becomes part of the concurrent-use error text.
     */
    private var holder = ConcurrentValue(dispatcher, "Dispatchers.Main")

    // The held dispatcher as a Delay, or the default delay when it is not one.
    private val delegate: Delay
        get() {
            // Widened to Any? so the Delay check tests the runtime object, not the declared type.
            val value = holder.read() as Any?
            return (value as? Delay) ?: DefaultDelay
        }

    override fun scheduleResumeAfterDelay(
        timeMillis: Long,
        continuation: CancellableContinuation<Unit>
    ) = delegate.scheduleResumeAfterDelay(timeMillis, continuation)

    override fun invokeOnTimeout(
        timeMillis: Long,
        block: Runnable,
        context: CoroutineContext
    ) = delegate.invokeOnTimeout(timeMillis, block, context)

    /**
     * Every call reads the holder again rather than caching the dispatcher.
     */
    override fun isDispatchNeeded(context: CoroutineContext) = holder.read().isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) = holder.read().dispatch(context, block)

    override fun dispatchYield(context: CoroutineContext, block: Runnable) = holder.read().dispatchYield(context, block)

    @OptIn(ExperimentalCoroutinesApi::class, InternalCoroutinesApi::class)
    override val immediate: MainCoroutineDispatcher
        get() {
            val previousSetValue = holder.read()
            // Falls back to this dispatcher when the held one has no immediate form, so immediate
            // work still goes through the holder.
            return (previousSetValue as? MainCoroutineDispatcher)?.immediate ?: this
        }

    companion object
}

/**
 * Holds a single value and records where it was last read, so that a read while a writer is set
 * is remembered as an error. The label is used in the text of that error.
 */
private class ConcurrentValue<T : Any>(initial: T, private val label: String) {
    @Volatile
    private var value: T = initial

    // number of reads in progress
    @Volatile
    private var readers: Int = 0

    // where the value was last written and read, and the error found while reading
    @Volatile
    private var writer: Throwable? = null
    @Volatile
    private var reader: Throwable? = null
    @Volatile
    private var exceptionWhenReading: Throwable? = null

    companion object {
        private val readerUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ConcurrentValue::class.java, Throwable::class.java, ConcurrentValue<*>::reader.name)
        private val readersUpdater =
            AtomicIntegerFieldUpdater.newUpdater(ConcurrentValue::class.java, ConcurrentValue<*>::readers.name)
        private val writerUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ConcurrentValue::class.java, Throwable::class.java, ConcurrentValue<*>::writer.name)
        private val exceptionUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ConcurrentValue::class.java, Throwable::class.java, ConcurrentValue<*>::exceptionWhenReading.name)
        private val valueUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ConcurrentValue::class.java, Any::class.java, ConcurrentValue<*>::value.name)
    }

    internal fun read(): T {
        // Each read captures a fresh stack trace as the last reader location, so every dispatch
        // allocates one.
        readerUpdater.set(this, Throwable("reader location"))
        // The reader count goes up before the writer check and down only after the value is taken,
        // so it spans the whole read.
        readersUpdater.incrementAndGet(this)
        // A recorded writer turns into a stored error, not a thrown one; the read still returns
        // the value.
        writerUpdater.get(this)?.let { exceptionUpdater.set(this, concurrentUseError(it)) }
        @Suppress("UNCHECKED_CAST")
        val value = valueUpdater.get(this) as T
        readersUpdater.decrementAndGet(this)
        return value
    }

    /**
     * The writer's recorded Throwable becomes the cause, so the error shows where the write
     * happened.
     */
    private fun concurrentUseError(cause: Throwable) =
        IllegalStateException(
            "$label is used concurrently with setting it", cause
        )
}

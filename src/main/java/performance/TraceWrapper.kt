/*
 * Wraps a possibly null Firebase trace so that start and stop do nothing when it is absent, while
 * equality, hash and text all follow the wrapped trace.
 */
package performance

import com.google.firebase.perf.metrics.Trace

class TraceWrapper(private val trace: Trace?) {

    fun start() {
        trace?.start()
    }

    fun stop() {
        trace?.stop()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TraceWrapper) return false

        if (trace != other.trace) return false

        return true
    }

    override fun hashCode(): Int {
        // A null trace hashes to 0, which matches equals treating two wrappers without traces as
        // equal.
        return trace?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TraceWrapper(firebaseTrace=$trace)"
    }
}

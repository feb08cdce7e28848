/*
 * Exposes a BufferedReader's lines as a lazy sequence. The reader is never closed here, and every
 * iterator shares it, so a second pass continues where the first stopped.
 */
package app.files

import java.io.BufferedReader
import java.util.NoSuchElementException

internal class LineSequence(private val reader: BufferedReader) : Sequence<String> {
    override fun iterator(): Iterator<String> = object : Iterator<String> {
        private var nextValue: String? = null
        private var done = false

        override fun next(): String {
            if (!hasNext()) {
                throw NoSuchElementException()
            }
            val answer = nextValue
            nextValue = null
            return answer!!
        }

        // Reads one line ahead and caches it; after readLine returns null, done prevents further
        // reads.
        override fun hasNext(): Boolean {
            if (nextValue == null && !done) {
                nextValue = reader.readLine()
                if (nextValue == null) done = true
            }
            return nextValue != null
        }
    }
}

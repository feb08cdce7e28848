/*
 * Helpers around closedSymbol(): isClosed tests for it by identity, and asSegment throws on it or
 * else casts to Segment.
 */
package app.coroutines

internal fun identity(other: Any): Any {
    return other
}

internal fun asSegment(other: Any?): Segment {
    if (other === closedSymbol()) {
        throw IllegalStateException("Does not contain segment")
    }
    return other as Segment
}

internal fun isClosed(other: Any): Boolean {
    return other === closedSymbol()
}

/*
 * Pairs a timeout with an optional message id, giving null whenever the timeout is null.
 */
package app.spay

class NullableLongStringMapper {

    fun map(timeoutMillis: Long?, messageId: String?): LongStringPair? =
        if (timeoutMillis == null) {
            null
        } else {
            LongStringPair(timeoutMillis, messageId)
        }

}

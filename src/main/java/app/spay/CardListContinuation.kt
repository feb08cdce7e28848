/*
 * Loads the card list through the given OtpApi and returns whatever it returns.
 */
package app.spay

suspend fun cardListContinuation(queue: OtpApi): Any? {
    return queue.loadListOfCards(null);
}

/*
 * Merges two results by returning the first one, or the second when the first is null.
 */
package app.spay

class ResultMergeLambda : suspend (LinkResult?, LinkResult?) -> LinkResult? {
    override suspend fun invoke(first: LinkResult?, second: LinkResult?): LinkResult? {
        return first ?: second
    }
}

/*
 * Reducer that ignores next and always returns curr, so the first item is kept.
 */
package app.spay

class PairReducerLambda : suspend (ReducedItem, ReducedItem) -> ReducedItem {

    override suspend fun invoke(curr: ReducedItem, next: ReducedItem): ReducedItem {
        return curr
    }
}

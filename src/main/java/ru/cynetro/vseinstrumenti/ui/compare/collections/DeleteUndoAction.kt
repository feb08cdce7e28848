/*
 * Undo action for a deleted collection. It reloads that collection's compared items with the saved
 * product ids and isProductDeleted set to true.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections

internal class DeleteUndoAction(
    private val fragment: ComparisonCollectionsFragment,
    private val collectionId: String,
    private val collectionIds: List<String>
) :
    () -> Unit {

    override fun invoke() {
        with(fragment) {
            vm.loadComparedItems(
                collectionId = collectionId, productIds = collectionIds, isProductDeleted = true)
        }
    }
}

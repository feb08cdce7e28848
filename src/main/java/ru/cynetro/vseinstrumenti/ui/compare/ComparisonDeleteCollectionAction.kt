package ru.cynetro.vseinstrumenti.ui.compare

internal class ComparisonDeleteCollectionAction(
    private val fragment: ComparisonFragment,
    private val collectionId: String,
    private val items: List<String>
) : () -> Unit {
    override operator fun invoke() = fragment.run {
        // Reloads the compared items with isProductDeleted set, using the captured id and items.
        vm.loadComparedItems(
            collectionId = collectionId,
            productIds = items,
            isProductDeleted = true
        )
    }
}

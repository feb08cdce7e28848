package ru.cynetro.vseinstrumenti.ui.compare

internal class ComparisonDeleteCollectionAction(
    private val fragment: ComparisonFragment,
    private val collectionId: String,
    private val items: List<CompareItem>
) : () -> Unit {
    override operator fun invoke() = fragment.run {
        // Reloads the compared items with deleteCollection set, using the captured id and items.
        vm.loadComparedItems(
            collectionId = collectionId,
            comparedItems = items,
            deleteCollection = true
        )
    }
}

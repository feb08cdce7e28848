/*
 * For any event value, clears the refresh flag in memory storage and navigates up from the
 * collections screen. The value itself is not read.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections

import androidx.navigation.fragment.findNavController

internal class DeletedCollectionObserver(private val fragment: ComparisonCollectionsFragment) :
    (Any?) -> Unit {

    override fun invoke(t: Any?) {
        with(fragment) {
            memoryStorage.clearNeedsRefresh()
            findNavController().navigateUp()
        }
    }
}

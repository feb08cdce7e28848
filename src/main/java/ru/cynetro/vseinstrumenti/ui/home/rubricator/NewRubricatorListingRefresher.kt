/*
 * Usable as a () -> Unit callback, and each call runs disposeSubscriptions on the fragment's
 * listingViewModel.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator

internal class NewRubricatorListingRefresher(private val fragment: NewRubricatorFragment): () -> Unit {

    override fun invoke() {
        refreshListing()
    }

    private fun refreshListing() {
        fragment.listingViewModel.disposeSubscriptions()
    }
}

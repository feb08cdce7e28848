package ru.cynetro.vseinstrumenti.ui.home.rubricator

/**
 * No-argument cancel callback of the loading dialog: stops the listing requests.
 */
internal class ListingRefresher(val fragment: RubricatorFragment) : () -> Unit {
    override fun invoke() {
        fragment.listingViewModel.disposeSubscriptions()
    }
}

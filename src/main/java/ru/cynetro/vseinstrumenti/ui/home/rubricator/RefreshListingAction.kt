package ru.cynetro.vseinstrumenti.ui.home.rubricator

/**
 * Cancels the listing requests. It is passed to showLoadingDialog while rr blocks reload.
 */
class RefreshListingAction(private val fragment: RubricatorFragment) : () -> Unit {
    override fun invoke() {
        fragment.listingViewModel.disposeSubscriptions()
    }
}

package ru.cynetro.vseinstrumenti.ui.home.rubricator

/**
 * Refreshes the listing view model. It is passed to showLoadingDialog while rr blocks reload.
 */
class RefreshListingAction(private val fragment: RubricatorFragment) : () -> Unit {
    override fun invoke() {
        fragment.listingViewModel.refresh()
    }
}

package ru.cynetro.vseinstrumenti.ui.home.rubricator

/**
 * No-argument callback that reloads the listing view model.
 */
internal class ListingRefresher(val fragment: RubricatorFragment) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        fragment.listingViewModel.reload()
    }
}

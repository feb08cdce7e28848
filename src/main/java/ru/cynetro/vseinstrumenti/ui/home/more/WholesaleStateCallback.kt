/*
 * Drives the wholesale discount card from its load state by toggling the card and its state
 * switcher and picking the switcher child: 0 on success, 1 while loading, 2 on error or idle. Only
 * success with a known discount type renders the settings, and only the error state wires the
 * retry button, which starts orders loading through ActionClickListener.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import androidx.core.view.isVisible
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.model.WholesaleDiscountType
import ru.cynetro.vseinstrumenti.data.remote.response.WholesaleDiscountInfo

internal class WholesaleStateCallback(
    private val fragment: MoreFragment
) : Function1<LoadState<WholesaleDiscountInfo>, Unit> {

    override fun invoke(loadState: LoadState<WholesaleDiscountInfo>) {
        with(fragment) {
            val binding = binding
            when (loadState) {
                is LoadState.SuccessState -> {
                    with(binding) {
                        // Child 0 is selected before branching, so it is set even when the UNKNOWN
                        // branch then hides the switcher.
                        loadErrorStateForWholesale.displayedChild = 0
                        if (loadState.data.wholesaleDiscountType == WholesaleDiscountType.UNKNOWN) {
                            // With an UNKNOWN type the card's visibility copies cvMarksLayout's,
                            // so the card stays visible only if the marks layout is visible.
                            cvWholesaleDiscountLayout.isVisible = cvMarksLayout.isVisible
                            loadErrorStateForWholesale.isVisible = false
                        } else {
                            loadErrorStateForWholesale.isVisible = true
                            renderWholesaleSettings(loadState.data)
                        }
                    }
                }
                is LoadState.ErrorState -> with(binding) {
                    cvWholesaleDiscountLayout.isVisible = true
                    loadErrorStateForWholesale.isVisible = true
                    loadErrorStateForWholesale.displayedChild = 2
                    // Each error pass sets a new listener, replacing the previous one.
                    incLoadErrorStateForWholesale.bLoadErrorAction.setOnClickListener(
                        ActionClickListener(fragment)
                    )
                }
                is LoadState.Idle -> with(binding) {
                    // Idle shows the same child as an error but attaches no retry listener.
                    cvWholesaleDiscountLayout.isVisible = true
                    loadErrorStateForWholesale.isVisible = true
                    loadErrorStateForWholesale.displayedChild = 2
                }
                is LoadState.Loading -> with(binding) {
                    cvWholesaleDiscountLayout.isVisible = true
                    loadErrorStateForWholesale.isVisible = true
                    loadErrorStateForWholesale.displayedChild = 1
                    incLoadingStateForWholesale.flLoadingAction.startShimmerAnimation()
                    incLoadingStateForWholesale.flLoadingDescription.startShimmerAnimation()
                }
            }
        }
    }
}

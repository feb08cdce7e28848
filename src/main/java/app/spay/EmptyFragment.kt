package app.spay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The payment sheet's blank content while nothing is to be shown yet (PaymentBottomSheetFragment.showEmptyFragment).
 * Its view carries the transition name the sheet's next screen changes from.
 */
class EmptyFragment : SheetChildFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { transitionName = "EmptyFragment" }
}

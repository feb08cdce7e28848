package ru.cynetro.vseinstrumenti.ui.product

import android.view.Gravity
import ru.cynetro.vseinstrumenti.data.model.InformerCart
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.showStyledSnackbar

/** Displays the cart informer message in a snackbar. */
class InformerCartObserver(private val fragment: ProductAbFragment) : (InformerCart) -> Unit {

    override fun invoke(data: InformerCart) {
        // The snackbar spans edge to edge, with both side margins set to zero. Its sizes are given
        // in dp and converted with dpToPx. The informer view is passed as a second anchor.
        fragment.showStyledSnackbar(
            fragment.binding.root,
            data.message,
            iconStart = 2131231746,
            secondaryAnchor = fragment.binding.informer.root,
            marginBottomDefault = 12.dpToPx,
            marginStart = 0,
            startPadding = 16.dpToPx,
            marginEnd = 0,
            textSize = 12f,
            topPadding = 12.dpToPx,
            background = 2131231219,
            gravity = Gravity.CENTER,
        )
    }
}

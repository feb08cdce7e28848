/*
 * Shows the cart informer's message in a custom snackbar. It is anchored to the informer view at
 * the bottom of the product screen binding.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.view.Gravity
import ru.cynetro.vseinstrumenti.data.model.InformerCart
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar

/** Displays the cart informer message in a snackbar. */
class InformerCartObserver(private val fragment: ProductAbFragment) : (InformerCart) -> Unit {

    override fun invoke(data: InformerCart) {
        // Margins and padding are given in dp and converted to pixels; side margin is 0 so the
        // snackbar spans the anchor width.
        fragment.requireContext().showCustomSnackbar(
            fragment.binding.root,
            data.message,
            iconRes = 2131231746,
            anchor = fragment.binding.informer.root,
            bottomMargin = 12.dpToPx,
            sideMargin = 0,
            sidePadding = 16.dpToPx,
            textSize = 12f,
            backgroundRes = 2131231219,
            iconGravity = Gravity.CENTER,
        )
    }
}

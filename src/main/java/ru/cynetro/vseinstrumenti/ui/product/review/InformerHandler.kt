/*
 * Shows an InformerCart message as a styled snackbar on the fragment root, anchored to the bottom
 * actions layout with an 8 dp vertical margin converted to pixels.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import ru.cynetro.vseinstrumenti.data.model.InformerCart
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.showStyledSnackbar

class InformerHandler(private val fragment: ReviewsFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val t = p1 as InformerCart
        fragment.showStyledSnackbar(
            fragment.binding.root,
            t.message,
            iconRes = 2131231746,
            anchorView = fragment.binding.layoutBottomActions.root,
            marginVertical = 8.dpToPx()
        )
    }
}

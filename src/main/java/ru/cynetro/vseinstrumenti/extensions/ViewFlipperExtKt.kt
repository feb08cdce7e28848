/*
 * Chooses one of two layouts for a product card's content flipper, based on whether it fits on one
 * row beside the review frame. Both views are measured unconstrained, and their widths are
 * compared with the screen width minus fixed margins, padding and a rating area. The product
 * info's existing constraint params are changed in place. The flipper gets new params, which
 * replace all its previous constraints.
 */
package ru.cynetro.vseinstrumenti.extensions

import android.view.ViewGroup
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ProductCardBinding6

fun arrangeViewFlipper(binding: ProductCardBinding6, alwaysListFlipper: Boolean = false): ViewFlipper {
    val rightMargin: Int = 16.dpToPx()
    val leftPadding: Int = 12.dpToPx()
    val ratingContainerWidth: Int = 100.dpToPx()

    val screenWidth = binding.root.resources.displayMetrics.widthPixels
    // For example, at density 2 on a 720 px screen: 720 - (64 + 24 + 200) = 432. A 200 px flipper
    // plus a 220 px review frame (420) fits, so one row is used.
    val showReviewFrameInOneRow =
        screenWidth - (rightMargin * 2 + leftPadding + ratingContainerWidth) >
                (binding.contentFlipper.measure(0, 0).run {
                    binding.contentFlipper.measuredWidth
                } + binding.reviewFrame.measure(0, 0).run {
                    binding.reviewFrame.measuredWidth
                })
    val productInfoLayoutParams = (binding.productInfoBinding.root.layoutParams as ConstraintLayout.LayoutParams)
    val layoutParamsForFlipper = ConstraintLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    // alwaysListFlipper forces the stacked layout even when one row would fit.
    if (showReviewFrameInOneRow && !alwaysListFlipper) {
        // One row: the flipper sits at the container's end, vertically centred on the review
        // frame, and product info goes below the flipper.
        productInfoLayoutParams.topToBottom = binding.contentFlipper.id

        binding.reviewFrame.minimumHeight = 40.dpToPx()
        layoutParamsForFlipper.topToTop = binding.reviewFrame.id
        layoutParamsForFlipper.bottomToBottom = binding.reviewFrame.id
        layoutParamsForFlipper.endToEnd = binding.constraintContainer.id
        layoutParamsForFlipper.topMargin = 0
    } else {
        // Stacked: product info goes below the review frame, and the flipper goes below product
        // info at the container's start with a 12 dp top margin.
        productInfoLayoutParams.topToBottom = binding.reviewFrame.id

        binding.reviewFrame.minimumHeight = 0
        layoutParamsForFlipper.topToBottom = binding.productInfoBinding.root.id
        layoutParamsForFlipper.startToStart = binding.constraintContainer.id
        layoutParamsForFlipper.topMargin = 12.dpToPx()
    }
    binding.contentFlipper.layoutParams = layoutParamsForFlipper

    return binding.contentFlipper
}

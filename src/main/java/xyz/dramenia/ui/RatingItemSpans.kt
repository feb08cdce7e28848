package xyz.dramenia.ui

import feedback.ui.RatingItem

// The places of a step label on the rating bar, in px along its container, which is also the
// seek bar's progress scale. Each is read once the labels are laid out.

/** The label's width. */
class LabelSpanSupplier(private val item: RatingItem) : () -> Int {
    override fun invoke(): Int = item.textView.width
}

/** The thumb position of the step: the middle of its label. */
class OffsetSupplier(private val item: RatingItem) : () -> Int {
    override fun invoke(): Int = item.textView.left + item.textView.width / 2
}

/** The stretch of the bar that belongs to the step: its label's own width. */
class BoundSupplier(private val item: RatingItem) : () -> IntRange {
    override fun invoke(): IntRange = item.textView.left until item.textView.right
}

/** Where the step counts as pointed at: its label. */
class CenterSpanSupplier(private val item: RatingItem) : () -> IntRange {
    override fun invoke(): IntRange = item.textView.left..item.textView.right
}

/** Where the step is next to the thumb: its label and half a label on either side. */
class EdgeSpanSupplier(private val item: RatingItem) : () -> IntRange {
    override fun invoke(): IntRange =
        (item.textView.left - item.textView.width / 2)..(item.textView.right + item.textView.width / 2)
}

/** The thumb (48dp) standing on the step. */
class ThumbSpanSupplier(private val item: RatingItem) : () -> IntRange {
    override fun invoke(): IntRange {
        val offset = item.offset.value
        return (offset - 24.dpToPxInt())..(offset + 24.dpToPxInt())
    }
}

/*
 * Default discussion-click callback that takes a position and ignores it.
 */
package ru.cynetro.vseinstrumenti.ui.product

object DiscussionClickNoOp : (Int) -> Unit {

    override fun invoke(p1: Int) {
        onDiscussionClicked(p1)
    }

    private fun onDiscussionClicked(it: Int) {
    }
}

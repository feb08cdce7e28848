/*
 * Ignores its argument and shows the comment-success dialog on the product fragment.
 */
package ru.cynetro.vseinstrumenti.ui.product

internal class CommentSuccessListener(
    private val fragment: ProductAbFragment
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        onCommentSubmitted(value)
    }

    private fun onCommentSubmitted(value: Any?) {
        fragment.showCommentSuccessDialog()
    }
}

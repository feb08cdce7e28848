/*
 * Shows one product for review in a dialog. newInstance puts the product into the arguments
 * bundle, and onViewCreated reads it back to fill the title and image. The confirm button hands
 * the product to actionCallback and then dismisses. Both callbacks are plain properties that
 * default to no-ops, set directly or through Builder.build, and dismissCallback runs on every
 * dismissal, including the one after confirm.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import databinding.BottomDialogReviewProductBinding
import ru.cynetro.vseinstrumenti.data.remote.response.ProductForReview
import ru.cynetro.vseinstrumenti.extensions.loadImage

@AndroidEntryPoint
class ReviewProductBottomDialog : Hilt_ReviewProductBottomDialog() {

    init {
        isCancelable = true
    }

    private var productForReview: ProductForReview? = null

    var actionCallback: (productForReview: ProductForReview) -> Unit = {}
    var dismissCallback: (() -> Unit) = {}

    private var viewBinding: BottomDialogReviewProductBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws from
     * the !! check.
     */
    private val binding get() = viewBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = BottomDialogReviewProductBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the fragment holds no reference to the destroyed view hierarchy.
        viewBinding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Invoked before the superclass handles the dismissal.
        dismissCallback.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, productForReview stays null: the title and image receive null, and
        // confirm only dismisses.
        arguments?.let { args ->
            productForReview = args.getParcelable(EXTRA_PRODUCT)
        }
        binding.titleText.text = productForReview?.name
        binding.imageView.loadImage(this, productForReview?.image)
        binding.confirmButton.setOnClickListener {
            productForReview?.let { review -> actionCallback.invoke(review) }
            dismiss()
        }
    }

    // Collects callbacks and applies them to the wrapped dialog on build()
    class Builder(
        private val dialog: ReviewProductBottomDialog,
    ) {
        private var actionCallback: (productForReview: ProductForReview) -> Unit = {}

        private var dismissCallback: (() -> Unit) = {}

        fun setActionCallback(actionCallback: (productForReview: ProductForReview) -> Unit): Builder {
            this.actionCallback = actionCallback
            return this
        }

        fun setDismissCallback(dismissCallback: (() -> Unit)): Builder {
            this.dismissCallback = dismissCallback
            return this
        }

        /**
         * Writes both stored callbacks onto the wrapped dialog and returns that same instance, so
         * an unset callback replaces any earlier one with a no-op.
         */
        fun build(): ReviewProductBottomDialog {
            dialog.actionCallback = actionCallback
            dialog.dismissCallback = dismissCallback
            return dialog
        }
    }

    companion object {

        const val EXTRA_PRODUCT = "ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT"

        /**
         * Passes the product through arguments rather than a field, so the dialog reads it in
         * onViewCreated.
         */
        fun newInstance(review: ProductForReview): ReviewProductBottomDialog {
            val dialog = ReviewProductBottomDialog()
            val args = Bundle()
            args.putParcelable(EXTRA_PRODUCT, review)
            dialog.arguments = args
            return dialog
        }
    }
}

/*
 * Shows a bottom dialog saying sign-in is needed before reviewing. The button runs the onAuthClick
 * callback and then closes the dialog, while the image only closes it. newInstance sets the
 * callback as a plain property, not as an argument, so a fragment the system recreates falls back
 * to the empty default.
 */
package ru.cynetro.vseinstrumenti.ui.product.review.write

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ButtonCardBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AuthRequiredForReviewBottomDialog : Hilt_AuthRequiredForReviewBottomDialog() {

    /**
     * Assigned in onCreateView; until then the binding getter throws IllegalArgumentException, so
     * views can be touched only from onCreateView onward.
     */
    private var viewBinding: ButtonCardBinding? = null
    private val binding: ButtonCardBinding
        get() = viewBinding
            ?: throw IllegalArgumentException("Required value was null.")

    var onAuthClick: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = ButtonCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.image.setOnClickListener { dismiss() }
        binding.button.setOnClickListener {
            // The callback runs before dismiss, so the caller acts while the dialog is still
            // shown.
            onAuthClick.invoke()
            dismiss()
        }
    }

    companion object {
        fun newInstance(onAuthClick: () -> Unit): AuthRequiredForReviewBottomDialog {
            val instance = AuthRequiredForReviewBottomDialog()
            instance.onAuthClick = onAuthClick
            return instance
        }
    }
}

/*
 * Shows a non-cancelable dialog with an error message and a close button. The first email address
 * found in the message is made clickable and reported through the email callback. The message
 * travels in the fragment arguments and is read back once the view exists, while both callbacks
 * are held in fields that default to no-ops. The close button runs the dismiss callback before
 * closing the dialog.
 */
package ru.cynetro.vseinstrumenti.ui.organization.add

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import databinding.DialogFragmentAddOrganizationErrorBinding
import ru.cynetro.vseinstrumenti.ui.base.BaseDialogFragment

class AddOrganizationErrorDialogFragment : BaseDialogFragment() {

    companion object {
        private const val EXTRA_DIALOG_MESSAGE = "ru.cynetro.vseinstrumenti.extras.EXTRA_DIALOG_MESSAGE"

        /**
         * The message goes into the arguments bundle under EXTRA_DIALOG_MESSAGE, and the two
         * callbacks are assigned directly to the fields.
         */
        fun newInstance(
            message: String,
            onEmailClick: (String) -> Unit,
            onDismiss: () -> Unit
        ): AddOrganizationErrorDialogFragment = AddOrganizationErrorDialogFragment().apply {
            this.onEmailClick = onEmailClick
            this.onDismiss = onDismiss
        }.also {
            val bundle = Bundle()
            bundle.putString(EXTRA_DIALOG_MESSAGE, message)
            it.arguments = bundle
        }
    }

    private var onEmailClick: (String) -> Unit = {}
    private var onDismiss: () -> Unit = {}
    private val binding: DialogFragmentAddOrganizationErrorBinding get() = viewBinding as DialogFragmentAddOrganizationErrorBinding

    private fun setupMessage() {
        // Throws IllegalArgumentException when the arguments hold no message, for example when the
        // fragment was not built through newInstance.
        val message = requireNotNull(arguments?.getString(EXTRA_DIALOG_MESSAGE))
        val spannableString = SpannableString(message)
        // Only the first match gets a link; with no match the text is shown as plain text.
        val emailMatchResult = Patterns.EMAIL_ADDRESS.toRegex().find(message)
        emailMatchResult?.let { matchResult ->
            val startIndex = matchResult.range.first
            // The match range is inclusive but setSpan takes an exclusive end, so for an address
            // at indices 10..20 the span covers 10 to 21.
            val endIndex = matchResult.range.last + 1
            val email = matchResult.value
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onEmailClick(email)
                }
            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.textViewMessage.text = spannableString
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        binding.textViewMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = DialogFragmentAddOrganizationErrorBinding.inflate(inflater, container, false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A fully transparent color, so only the inflated layout is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        // Back press and outside taps do not close the dialog, which leaves the close button as
        // the only exit here.
        isCancelable = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMessage()
        binding.buttonClose.setOnClickListener {
            onDismiss()
            dismiss()
        }
    }
}

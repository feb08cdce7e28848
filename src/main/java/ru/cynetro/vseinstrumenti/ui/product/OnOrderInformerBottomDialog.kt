/*
 * Shows a dismissible bottom dialog with an optional title and a description whose digit run
 * becomes a tappable phone link. create packs both texts into the arguments, and the lazy
 * properties read them back. onCreateView inflates the binding, and onViewCreated fills the two
 * text views and hides any that end up blank.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.binding.ButtonRowBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.dialPhone
import ru.cynetro.vseinstrumenti.extensions.substringSafe

class OnOrderInformerBottomDialog : Hilt_OnOrderInformerBottomDialog() {

    /**
     * Read lazily because create sets the arguments after construction, and requireArguments would
     * throw if it were called too early.
     */
    private val title: String? by lazy { requireArguments().getString(EXTRA_TITLE) }
    private val description: String? by lazy { requireArguments().getString(EXTRA_DESCRIPTION) }

    private var viewBinding: ButtonRowBinding? = null
    /**
     * Throws if used before onCreateView assigns viewBinding.
     */
    private val binding get() = requireNotNull(viewBinding)

    init {
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = ButtonRowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            subtitleText.text = title
            // The title row is hidden when the title is null, empty or only whitespace.
            subtitleText.isVisible = !subtitleText.text.isNullOrBlank()
            val spannableString = SpannableString(description ?: "")
            // The phone number spans from the first to the last digit of the description
            val startPhoneIndex = description?.indexOfFirst { it.isDigit() } ?: -1
            // The end index is exclusive, one past the last digit; for "Call 8 800 123" the start
            // is 5 and the end is 14, and the inner spaces stay in the run.
            val endPhoneIndex = description?.indexOfLast { it.isDigit() }?.plus(1) ?: -1
            // A description with no digit gives -1 for both indices, so it is shown as plain text
            // without a link.
            if (startPhoneIndex != -1 && endPhoneIndex != -1) {
                // Gets the start and the run's length, 9 in that example.
                description?.substringSafe(startPhoneIndex, endPhoneIndex - startPhoneIndex)?.let {
                    val clickableSpan = object : ClickableSpan() {
                        override fun onClick(view: View) {
                            requireContext().dialPhone(it)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // Skipping super drops the default link styling, such as the
                            // underline, and only the info colour is applied.
                            ds.color = ContextCompat.getColor(requireContext(), R.color.info)
                        }
                    }
                    spannableString.setSpan(clickableSpan, startPhoneIndex, endPhoneIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Without LinkMovementMethod, taps never reach the span's onClick.
                    titleText.movementMethod = LinkMovementMethod.getInstance()
                    titleText.text = spannableString
                }
            } else {
                titleText.text = description
            }
            // Also hidden when the description is null or blank.
            titleText.isVisible = !titleText.text.isNullOrBlank()
        }
    }

    companion object {
        private const val EXTRA_TITLE = "ru.cynetro.vseinstrumenti.extras.EXTRA_TITLE"
        private const val EXTRA_DESCRIPTION = "ru.cynetro.vseinstrumenti.extras.EXTRA_DESCRIPTION"

        /**
         * The texts go into arguments, so the system can recreate the dialog with them.
         */
        fun create(title: String?, description: String?): OnOrderInformerBottomDialog =
            OnOrderInformerBottomDialog().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_TITLE, title)
                    putString(EXTRA_DESCRIPTION, description)
                }
            }
    }
}

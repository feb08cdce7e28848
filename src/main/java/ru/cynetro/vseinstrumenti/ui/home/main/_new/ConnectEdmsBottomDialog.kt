/*
 * Shows a bottom dialog with an optional title, an HTML-rendered message and one action button,
 * all taken from the fragment arguments that newInstance builds. onCreateView creates the view
 * binding and onDestroyView clears it. Between those two calls, onViewCreated reads the arguments,
 * closes the dialog when the message is missing, and wires the button. The click callback sits in
 * a plain field and is not stored in the arguments bundle.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.notissimus.allinstruments.android.R
import databinding.BottomDialogConnectEdmsBinding
import ru.cynetro.vseinstrumenti.data.model.Button
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.extensions.setHtmlText
import ru.cynetro.vseinstrumenti.extensions.setTextOrHide

class ConnectEdmsBottomDialog : Hilt_ConnectEdmsBottomDialog() {
    private var viewBinding: BottomDialogConnectEdmsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; when viewBinding is null the cast throws.
     */
    private val binding: BottomDialogConnectEdmsBinding get() = viewBinding as BottomDialogConnectEdmsBinding
    private var onButtonClick: ((Redirect) -> Unit)? = null

    companion object {
        private const val EXTRA_TITLE = "ru.cynetro.vseinstrumenti.extras.EXTRA_TITLE"
        private const val EXTRA_TEXT = "ru.cynetro.vseinstrumenti.extras.EXTRA_TEXT"
        private const val EXTRA_BUTTON = "ru.cynetro.vseinstrumenti.extras.EXTRA_BUTTON"
        /**
         * A callback taking a nullable Redirect fits the non-null field because function parameter
         * types are contravariant. The click handler only ever calls it with a non-null redirect.
         */
        fun newInstance(title: String?, text: String?, button: Button?, onButtonClick: ((Redirect?) -> Unit)?): ConnectEdmsBottomDialog {
            return ConnectEdmsBottomDialog().apply {
                this.onButtonClick = onButtonClick
                arguments = Bundle().apply {
                    putString(EXTRA_TITLE, title)
                    putString(EXTRA_TEXT, text)
                    putParcelable(EXTRA_BUTTON, button)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = BottomDialogConnectEdmsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // After this, binding must not be read until the next onCreateView.
        viewBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title: String? = arguments?.getString(EXTRA_TITLE)
        // A null or blank text closes the dialog and stops setup. Newlines become HTML breaks so
        // they survive HTML rendering, e.g. "a\nb" becomes "a<br/>b".
        val text: String = arguments?.getString(EXTRA_TEXT)?.takeIf { it.isNotBlank() }?.replace("\n", "<br/>") ?: return dismiss()
        val button: Button? = arguments?.run {
            // API levels above S_V2 use the typed getParcelable overload; older levels fall back
            // to the untyped one.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) getParcelable(EXTRA_BUTTON, Button::class.java) else getParcelable(EXTRA_BUTTON)
        }
        // With no button or no button text, the label falls back to the common_understand string.
        val buttonText = button?.text ?: getString(R.string.common_understand)
        with(binding) {
            textViewTitle.setTextOrHide(title)
            textViewText.setHtmlText(text)
            buttonAction.apply {
                setText(buttonText)
                setOnClickListener {
                    val redirect = button?.redirect
                    // With a redirect and a callback the dialog stays open and the callback handles
                    // it; otherwise the button only closes the dialog.
                    if (redirect != null && onButtonClick != null) onButtonClick?.invoke(redirect) else dismiss()
                }
            }
        }
    }
}

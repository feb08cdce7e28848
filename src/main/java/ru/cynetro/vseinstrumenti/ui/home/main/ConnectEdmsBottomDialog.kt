/*
 * Dialog that shows a title, an HTML text and one action button, all read from its arguments once
 * the view exists. newInstance packs title, text and button into a Bundle but keeps the click
 * callback only in memory. onViewCreated closes the dialog straight away when the text is missing
 * or blank, before anything is bound. The button either hands its redirect to the callback or
 * closes the dialog.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ButtonPanelBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Button
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.extensions.setHeaderHtml
import ru.cynetro.vseinstrumenti.extensions.setTextOrHide

@AndroidEntryPoint
class ConnectEdmsBottomDialog : Hilt_ConnectEdmsBottomDialog() {

    /**
     * Set only between onCreateView and onDestroyView; getBinding throws outside that span.
     */
    private var viewBinding: ButtonPanelBinding? = null

    private fun getBinding() = viewBinding!!

    private var onButtonClick: ((Redirect) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = (ButtonPanelBinding.inflate(inflater, container, false))
        return getBinding().root
    }

    override fun onDestroyView() {
        // Drops the binding so its views can be released while the fragment instance lives on.
        viewBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = arguments?.getString(EXTRA_TITLE)
        // Newlines become HTML breaks because the text is rendered by setHeaderHtml; null or blank
        // text dismisses the dialog and returns before any binding.
        val text = arguments?.getString(EXTRA_TEXT)
            ?.takeIf { it.isNotBlank() }
            ?.replace("\n", "<br/>")
            ?: run {
                dismiss()
                return
            }
        val button = arguments?.run {
            // Android 13 and later use the typed getParcelable overload; older versions only have
            // the untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(EXTRA_BUTTON, Button::class.java)
            } else {
                getParcelable<Button>(EXTRA_BUTTON)
            }
        }
        // Falls back to a string resource when the button or its text is missing.
        val buttonText = if (button?.text != null) button.text else getString(R.string.shortcuts_menu_user_name)
        with(getBinding()) {
            // The title goes into descriptionView and the HTML text into titleView.
            descriptionView.setTextOrHide(title)
            titleView.setHeaderHtml(text)
            actionButton.text = buttonText
            actionButton.setOnClickListener {
                // Without a redirect or a callback the button just closes the dialog. With both,
                // the dialog stays open and the callback decides.
                if (button?.redirect != null && onButtonClick != null) {
                    onButtonClick?.invoke(button.redirect)
                } else {
                    dismiss()
                }
            }
        }
    }


    companion object {
        private const val EXTRA_TITLE = "ru.cynetro.vseinstrumenti.extras.EXTRA_TITLE"
        private const val EXTRA_TEXT = "ru.cynetro.vseinstrumenti.extras.EXTRA_TEXT"
        private const val EXTRA_BUTTON = "ru.cynetro.vseinstrumenti.extras.EXTRA_BUTTON"

        fun newInstance(title: String?, text: String?, button: Button?, onButtonClick: (Redirect) -> Unit): ConnectEdmsBottomDialog {
            return ConnectEdmsBottomDialog().apply {
                // The callback is held in memory, not in the arguments. After the system recreates
                // the fragment it is null, so a redirect click only closes the dialog.
                this.onButtonClick = onButtonClick
                arguments = Bundle().apply {
                    putString(EXTRA_TITLE, title)
                    putString(EXTRA_TEXT, text)
                    putParcelable(EXTRA_BUTTON, button)
                }
            }
        }
    }
}

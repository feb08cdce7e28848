/*
 * Shows delivery-condition HTML in a bottom dialog. newInstance stores the text in the arguments,
 * and onViewCreated reads it back. If the text is null or blank, the dialog dismisses at once.
 * Otherwise it reformats the list items, renders them and stretches the sheet.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.IconTextBinding
import ru.cynetro.vseinstrumenti.extensions.setHeaderHtml
import ru.evtatia.sdk.gui.widgetV2.dialog.behaviorOf

@AndroidEntryPoint
class DeliveryConditionBottomDialog : Hilt_DeliveryConditionBottomDialog() {

    private var viewBinding: IconTextBinding? = null
    /**
     * Throws if used before onCreateView has inflated the layout.
     */
    private val binding get() = requireNotNull(viewBinding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = IconTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Stretches the sheet to the screen height once the view has been laid out.
    private fun expandWindow() {
        // Posting defers the work until after the current layout pass, and the isResumed check
        // skips it if the dialog is no longer resumed by then.
        binding.root.post {
            if (isResumed) {
                behaviorOf(this).setPeekHeight(resources.displayMetrics.heightPixels)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = arguments?.getString(EXTRA_TEXT)
        if (text.isNullOrBlank()) {
            dismiss()
        } else {
            binding.iconView.setOnClickListener { dismiss() }
            // Each list item becomes a tab-indented bullet paragraph, so "<li>Free</li>" turns
            // into "<p>\t• Free</li>".
            val replacedText = text.replace("<li>", "<p>\t\u2022 ").replace("</ul> <span>", "</ul> <span><p>")
            binding.textView.setHeaderHtml(replacedText)
            expandWindow()
        }
    }

    companion object {

        const val EXTRA_TEXT = "ru.cynetro.vseinstrumenti.extras.EXTRA_TEXT"

        fun newInstance(text: String) = DeliveryConditionBottomDialog().apply {
            arguments = Bundle().also {
                it.putString(EXTRA_TEXT, text)
            }
        }
    }
}

/*
 * Shows a dialog with a title, optional body text and a button that hands a token to a
 * caller-supplied callback. newInstance packs the three strings into the arguments Bundle, and
 * onCreateView reads them back, makes the window background transparent and calls setupLayout to
 * fill the views. The callback is kept only in a field, not in the Bundle, so a fragment recreated
 * by the system from its arguments has no callback until setCopyTokenClickListener is called
 * again.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.DialogAdvertInformerBinding
import ru.cynetro.vseinstrumenti.ui.base.BaseDialogFragment

class AdvertInformerDialogFragment : BaseDialogFragment() {

    private val binding get() = viewBinding as DialogAdvertInformerBinding
    /**
     * Empty defaults let setupLayout test isNotEmpty even when arguments is null.
     */
    private var title: String = ""
    private var text: String = ""
    private var token: String = ""

    private var copyTokenClickListener: ((String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogAdvertInformerBinding.inflate(inflater, container, false)
        val view = binding.root

        arguments?.let {
            // getString with a default returns "" both for a missing key and for a null that
            // newInstance stored, so these fields never hold null.
            title = it.getString(EXTRA_TITLE, "")
            text = it.getString(EXTRA_TEXT, "")
            token = it.getString(EXTRA_TOKEN, "")
        }

        // Replaces the window's default background, so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setupLayout()

        return view
    }

    private fun setupLayout() {
        binding.apply {
            // An empty title leaves whatever text the layout itself sets.
            if (title.isNotEmpty()) {
                textViewTitle.text = title
            }
            if (text.isNotEmpty()) {
                textViewText.text = text
                textViewText.visibility = View.VISIBLE
            } else {
                // GONE rather than INVISIBLE, so an empty body takes no space in the layout.
                textViewText.visibility = View.GONE
            }
            buttonCopyToken.setOnClickListener {
                // With no callback set, nothing receives the token, but the dialog still closes.
                copyTokenClickListener?.invoke(token)
                dismiss()
            }
            buttonClose.setOnClickListener {
                dismiss()
            }
        }
    }

    fun setCopyTokenClickListener(callback: (String) -> Unit) {
        copyTokenClickListener = callback
    }

    companion object {

        private const val EXTRA_TITLE = "ru.cynetro.vseinstrumenti.extras.EXTRA_TITLE"
        private const val EXTRA_TEXT = "ru.cynetro.vseinstrumenti.extras.EXTRA_TEXT"
        private const val EXTRA_TOKEN = "ru.cynetro.vseinstrumenti.extras.EXTRA_TOKEN"

        fun newInstance(title: String?, text: String?, token: String?): AdvertInformerDialogFragment {
            val fragment = AdvertInformerDialogFragment()
            fragment.arguments = Bundle().apply {
                putString(EXTRA_TITLE, title)
                putString(EXTRA_TEXT, text)
                putString(EXTRA_TOKEN, token)
            }
            return fragment
        }
    }
}

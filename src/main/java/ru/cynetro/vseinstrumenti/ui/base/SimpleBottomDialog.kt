/*
 * Packs a title, a description and a text-selection flag into the sheet's arguments through the
 * secondary constructor, and onViewCreated reads them back into the two text views.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import ru.cynetro.vseinstrumenti.R

/**
 * Bottom sheet with an optional title and a text, such as the free-delivery or label info. The
 * texts travel in the arguments, so a re-created sheet shows them again.
 */
class SimpleBottomDialog() : Hilt_SimpleBottomDialog(R.layout.bottom_dialog_simple) {

    /**
     * Fills only the arguments; the empty constructor is the one used when the sheet is
     * re-created.
     */
    constructor(title: String?, description: String?, isTextSelectionEnabled: Boolean = false) : this() {
        arguments = bundleOf(
            EXTRA_TITLE to title,
            EXTRA_DESCRIPTION to description,
            EXTRA_TEXT_SELECTION_ENABLED to isTextSelectionEnabled
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = arguments?.getString(EXTRA_TITLE)
        view.findViewById<TextView>(R.id.textViewTitle)?.apply {
            text = title
            // A null or empty title hides the title view; any other title shows it.
            visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.textViewDescription)?.apply {
            text = arguments?.getString(EXTRA_DESCRIPTION)
            // A missing flag reads as false, so the description is selectable only when the
            // constructor asked for it.
            setTextIsSelectable(arguments?.getBoolean(EXTRA_TEXT_SELECTION_ENABLED) == true)
        }
    }

    companion object {
        private const val EXTRA_TITLE = "ru.cynetro.vseinstrumenti.extras.EXTRA_TITLE"
        private const val EXTRA_DESCRIPTION = "ru.cynetro.vseinstrumenti.extras.EXTRA_DESCRIPTION"
        private const val EXTRA_TEXT_SELECTION_ENABLED = "ru.cynetro.vseinstrumenti.extras.EXTRA_TEXT_SELECTION_ENABLED"
    }
}

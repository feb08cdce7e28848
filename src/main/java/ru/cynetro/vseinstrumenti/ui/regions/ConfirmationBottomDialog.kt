/*
 * Builds a confirmation bottom sheet from the dialog_buttons layout, with no icon, a title, an
 * optional subtitle and two buttons. newInstance stores the four texts in the fragment arguments
 * and keeps the positive callback only in a field. onCreateView reads the texts back from the
 * arguments and wires the buttons.
 */
package ru.cynetro.vseinstrumenti.ui.regions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.ui.binding.DialogButtonsBinding
import ru.cynetro.vseinstrumenti.R

/**
 * Bottom sheet asking to confirm a region: a title, an optional message, and two actions. The
 * positive one runs onPositiveClick; both close the sheet.
 */
class ConfirmationBottomDialog : Hilt_ConfirmationBottomDialog() {

    /**
     * Set only by newInstance, so a sheet the system recreates closes without acting.
     */
    private var onPositiveClick: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogButtonsBinding.bind(inflater.inflate(R.layout.dialog_buttons, container, false))
        // Throws if the sheet has no arguments, so an instance must come from newInstance.
        val args = requireArguments()
        val message = args.getString(EXTRA_MESSAGE)
        binding.iconView.isVisible = false
        binding.titleText.text = args.getString(EXTRA_TITLE)
        binding.subtitleText.text = message
        // Only a null message hides the subtitle; an empty string still shows an empty row.
        binding.subtitleText.isVisible = message != null
        binding.primaryButton.text = args.getString(EXTRA_POSITIVE_ACTION)
        binding.primaryButton.setOnClickListener {
            // The callback runs before dismiss(); when it is null (the sheet was recreated), the
            // button only closes the sheet.
            onPositiveClick?.invoke()
            dismiss()
        }
        binding.secondaryButton.text = args.getString(EXTRA_NEGATIVE_ACTION)
        binding.secondaryButton.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        private const val EXTRA_TITLE = "ru.cynetro.vseinstrumenti.extras.EXTRA_TITLE"
        private const val EXTRA_MESSAGE = "ru.cynetro.vseinstrumenti.extras.EXTRA_MESSAGE"
        private const val EXTRA_POSITIVE_ACTION = "ru.cynetro.vseinstrumenti.extras.EXTRA_POSITIVE_ACTION"
        private const val EXTRA_NEGATIVE_ACTION = "ru.cynetro.vseinstrumenti.extras.EXTRA_NEGATIVE_ACTION"

        fun newInstance(
            title: String,
            message: String? = null,
            positiveAction: String,
            negativeAction: String,
            onPositiveClick: () -> Unit
        ): ConfirmationBottomDialog = ConfirmationBottomDialog().apply {
            // A null message is stored as a null entry, and getString reads it back as null, which
            // hides the subtitle.
            arguments = bundleOf(
                EXTRA_TITLE to title,
                EXTRA_MESSAGE to message,
                EXTRA_POSITIVE_ACTION to positiveAction,
                EXTRA_NEGATIVE_ACTION to negativeAction
            )
            // A lambda cannot go into the Bundle, so it lives only on this instance.
            this.onPositiveClick = onPositiveClick
        }
    }
}

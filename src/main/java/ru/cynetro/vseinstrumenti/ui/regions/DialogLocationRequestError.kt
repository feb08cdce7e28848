package ru.cynetro.vseinstrumenti.ui.regions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.binding.DialogButtonsBinding
import ru.cynetro.vseinstrumenti.R

/**
 * Tells that the nearest region could not be found from the location; retry runs onRetry again,
 * close just dismisses.
 */
class DialogLocationRequestError : Hilt_DialogLocationRequestError() {

    /**
     * Set only by newInstance, so a dialog the system recreates only closes.
     */
    private var onRetry: (() -> Unit)? = null

    private val binding: DialogButtonsBinding
        get() = viewBinding as DialogButtonsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogButtonsBinding.bind(inflater.inflate(R.layout.dialog_buttons, container, false))
        binding.iconView.isVisible = false
        binding.titleText.setText(R.string.location_request_error_title)
        binding.subtitleText.setText(R.string.location_request_error_message)
        binding.primaryButton.setText(R.string.retry)
        binding.primaryButton.setOnClickListener {
            dismiss()
            onRetry?.invoke()
        }
        binding.secondaryButton.setText(R.string.close)
        binding.secondaryButton.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        fun newInstance(onRetry: () -> Unit): DialogLocationRequestError =
            DialogLocationRequestError().apply { this.onRetry = onRetry }
    }
}
